/*
 * Shows a computed "marriage tree" for one user's birth data string: image layers for roots,
 * branches, leaves, flowers, fruit, bugs and a knife, plus five index bars and a side panel of
 * good and bad items. Startup posts a delayed message that runs setContent. That either replays a
 * cached JSON result from CacheDBManage or starts a background thread that calls a web service.
 * Both routes end as a what-2 message on the main-thread handler, which parses the JSON into the
 * shared MarriageTreeResult bean and updates every view from it. The nameInfo field keys the cache
 * lookup, the fetch and the stale-result check, and updata swaps it and repeats the load. The
 * flags isGetData, isSaveCache, isRun and isGone decide when a fetch starts, whether a result is
 * cached, whether the worker loop runs, and whether the tree icons are active or dimmed.
 */
package yiqi.bazi.ui.tree;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.MarriageTreeResult;
import yiqi.bazi.common.DescriptionActivity;
import yiqi.bazi.common.Input;
import yiqi.bazi.common.PopupWindowDetail;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.PersonDBManage;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.user.login.EightWordActivity;
import yiqi.bazi.utils.Combine_Split_userInfo;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.ResolveString;
import yiqi.bazi.utils.RotateImage;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.ToEightWordDialog;
import yiqi.bazi.widgets.dialog.ChangeEightWordDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * One onClick serves all header, panel and tree-part views and switches on the view id.
 */
public class MarriageResult2Activity  extends BaseActivity implements OnClickListener {

	private ProgressBar stableIndexBar;
	private ProgressBar happyIndexBar;
	private ProgressBar charmIndexBar;
	private ProgressBar manToWomanIndexBar;
	private ProgressBar womanToManIndexBar;
	private TextView stableIndexText;
	private TextView happyIndexText;
	private TextView charmIndexText;
	private TextView manToWomanIndexText;
	private TextView womanToManIndexText;
	/**
	 * Index values copied from the bean by setHappyText. They stay 0 until a result has been
	 * shown, and startShare passes them to the share screen.
	 */
	private int wending = 0;
	private int meili = 0;
	private int xingFu = 0;
	/**
	 * Holds ManToWomanIndex, or WomanToManIndex when the former is 0, as chosen in setHappyText.
	 */
	private int wang = 0;
	private Button show_popup;
	
	/**
	 * 各状态图片
	 */
	private ImageButton rootImage , trunkImage,appleImage,knifeImage;
	private ImageButton branchImage , bugImage ,flowerDaTao,leafImage;
	private ImageButton flower1Image,flower2Image ;
	
	private ImageView flower_xiao_tao,treeImage,xiao_bugImage01,xiao_bugImage02,tree_mianxiang;
	private RelativeLayout rl_root;
	private RelativeLayout rl_drawer_content_marriager;
	private Button ibtn_analysis_right;
	private GifImageView ad_image;
	private View view_popupWindow_detail;
	private LinearLayout marriage_result_window_layout;
	private ImageView marriage_result_window_close;
	private PopupWindow popupWindow_detail;
	private TextView info;
	/**
	 * Toggled by restore(). It starts true, so the first restore() after data arrives flips it to
	 * false and makes the tree icons active.
	 */
	private boolean isGone = true;
	/**
	 * Pipe-separated user string that keys the cache, the web request and the stale-result check.
	 * The result handler reads its second field as the gender.
	 */
	private String nameInfo = null;
	/**
	 * When false, setContent does not add the person to PersonDBManage. Only the "save" intent
	 * extra can clear it, and only when a "nameInfo" extra is also present.
	 */
	private boolean saveUser = true;
	/**
	 * True when the displayed result came from the cache, so the result handler does not write it
	 * back.
	 */
	private boolean isSaveCache = false;
	/**
	 * Blocks repeated share taps while a screenshot is being made; onResume clears it when the
	 * user comes back.
	 */
	private boolean isShare = false;
	private boolean isBranck;
	/**
	 * Optional video references read from the result JSON, null when absent. They are handed to
	 * the knife, bug and dark-leaf remedy popups.
	 */
	private String VideoKnife;
	private String VideoBug;
	private String VideoBlackGrayLeaf;
	PersonDBManage erdbM;

	/**
	 * Fixed product-page addresses for the remedy popups: url1 for the bug, url2 for the knife and
	 * url3 for the leaf.
	 */
	private static final String url1 = "http://h5.m.taobao.com/awp/core/detail.htm?id=16368067958";
	private static final String url2 = "http://h5.m.taobao.com/awp/core/detail.htm?spm=a1z10.5-c.w4002-11208104267.26.N6LdbW&id=23388500320";
	private static final String url3 = "http://h5.m.taobao.com/awp/core/detail.htm?id=16844368326";

	/**
	 * Opens the screen with no extras, so setUpViewAndData falls back to the stored user string
	 * and saveUser stays true.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, MarriageResult2Activity.class);
		context.startActivity(starter);
	}
	/**
	 * Registers for EventBus posts and takes nameInfo from the intent or from stored user data. It
	 * then shows up to three one-time prompts and defers the real loading to setContent through a
	 * 50 ms message on myHandler, so setContent runs from the message queue after this method
	 * returns.
	 */
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		super.setContentView(R.layout.marriage_result2);
		MobclickAgent.onEvent(MarriageResult2Activity.this, "OpenHys");
		// Paired with the unregister in onDestroy; both onEvent methods receive posts only while
		// registered.
		EventBus.getDefault().register(this);
		bean = new MarriageTreeResult();
		Intent intent = getIntent();
		String nameInfo = intent.getStringExtra("nameInfo");
		if (nameInfo != null) {
			this.nameInfo = nameInfo;
			saveUser = intent.getBooleanExtra("save",true);
		}else{
			this.nameInfo = UserUtils.getUserInfo(MarriageResult2Activity.this);
		}
		// updata stores a date when a logged-in user switches to a different birth string, and
		// this dialog appears when today equals it. Example: switching on day D stores D+1 in
		// dayFormat; opening the screen on D+1 shows the dialog, and the reset to "" below keeps
		// it from showing again. Confirming restores the account's string as the user info and
		// reloads with updata(null).
		if (UserUtils.isLanded(MarriageResult2Activity.this) && !StringUtils.isEmpty(SPUtil.getChangeEightWordTime()) &&
				TimeUtils.getNowString(Constants.dayFormat).equals(SPUtil.getChangeEightWordTime())){
			ChangeEightWordDialog build = new ChangeEightWordDialog(MarriageResult2Activity.this).build();
			build.setDialogCallback(new ChangeEightWordDialog.DialogCallBack() {
				@Override public void onSure(String str) {
					UserUtils.putUserInfo(MarriageResult2Activity.this, UserUtils.getUserstring(MarriageResult2Activity.this));
					updata(null);
				}
			});
			build.show();
			SPUtil.setChangeEightWordTime("");
		}
		// The prompt to edit birth data appears only while nameInfo is exactly the fixed default
		// string and the "isSetBazi" preference is not true.
		boolean isSetBazi = SharedPreferencesUtil.getBoolean(this, "isSetBazi", false);
		if (this.nameInfo.equals("输入姓名|男|公历|1980|6|15|12|0|否") && !isSetBazi){
			Constant.showBaZiEdit(this, this.nameInfo);
		}

		// 仍是默认八字时，首次进入提示去设置八字
		String userString = UserUtils.getUserstring(this);
		// Falls back to the stored user info when no account string is saved.
		if (StringUtils.isEmpty(userString)){
			userString = UserUtils.getUserInfo(this);
		}
		// Keeps the string from its first '|' onward, dropping the name field, so any name
		// followed by the default fields matches below. For example "name|男|公历|1980|6|15|12|0|否"
		// becomes "|男|公历|1980|6|15|12|0|否".
		userString = userString.substring(userString.indexOf('|'));
		// A stored marriage count below 1 means this screen has not been opened before. The
		// setMarriage(1) right after makes this dialog a first-visit-only prompt.
		if (SPUtil.getMarriage() < 1 && "|男|公历|1980|6|15|12|0|否".equals(userString)){
			ToEightWordDialog dialog = new ToEightWordDialog(this);
			dialog.setDialogCallback(new ToEightWordDialog.DialogCallBack() {
				@Override public void onSure() {
					EightWordActivity.start(MarriageResult2Activity.this, "", "", "", false, false, true);
				}
			}).build().show();
		}
		SPUtil.setMarriage(1);

		// Set before the delayed setContent so the onResume that follows creation does not start a
		// fetch. setContent then chooses between cache and network, and it clears the flag only
		// when it must fetch.
		isGetData = true;
		setTitleText("婚姻树");
		Message m = myHandler.obtainMessage();
		m.what = 0;
		myHandler.sendMessageDelayed(m, 50);
	}

	/**
	 * Called once from myHandler. It binds the views and the floating ad, then routes the load. A
	 * null nameInfo opens the input screen after 300 ms via handler message 3. Otherwise the
	 * person is saved when saveUser is true, and a non-blank cached result is replayed as message
	 * 2; with no cached result a fetch starts.
	 */
	protected void setContent() {
		setupViews();
		adADConent();
		erdbM = new PersonDBManage(MarriageResult2Activity.this);
		if (this.nameInfo == null) {
			Message message=handler.obtainMessage();
			message.what=3;
			handler.sendMessageDelayed(message,300);
		} else {
			if (saveUser) {
				erdbM.addPerson(ResolveString.baZiResolve(this.nameInfo, 1));
			}
			//查询缓存
			CacheDBManage dbManage = new CacheDBManage(MarriageResult2Activity.this);
			String result = dbManage.queryMarriageUserinfo(this.nameInfo);
			dbManage.closeDb();
			// A blank or whitespace-only cache entry counts as a miss. The cached message carries
			// no "nameInfo" key, so the stale-result check in the handler never rejects it.
			if (result != null && !"".equals(result.trim())){
				isSaveCache = true;
				isGetData = true;
				Message message = Message.obtain();
				Bundle bundle = new Bundle();
				bundle.putString("result",result);
				message.setData(bundle);
				message.what = 2;
				handler.sendMessage(message);
			}else{
				// Left false so a later onResume retries the fetch if getDataInfo could not start
				// it for lack of network.
				isGetData = false;
				getDataInfo();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenHys");
	    MobclickAgent.onResume(MarriageResult2Activity.this);
		// Returning from the share screen reenables the share button.
		isShare = false;
		// Each resume shows progress and tries to load again until a result has been parsed and
		// isGetData is true.
		if (!isGetData){
			setProgressVisibility(View.VISIBLE);
			getDataInfo();
		}
	}

	/**
	 * Set by the first-recharge event. onBackPressed consumes it to show a one-time notice instead
	 * of leaving.
	 */
	boolean firstChargeSuccess = false;
	/**
	 * Delivered on the main thread. Event "5" reloads with the account string when logged in,
	 * otherwise with the locked user string. Strings other than these two cases are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(String event){
		switch (event){
			case "5":
				if (UserUtils.isLanded(MarriageResult2Activity.this)) {
					updata(UserUtils.getUserstring(MarriageResult2Activity.this));
				}else {
					updata(SPUtil.getLockUserStr());
				}
				break;
			case "com.talvirio.bazi.recharge_success_first":
				firstChargeSuccess = true;
				break;
		}
	}
	/**
	 * Starts one background run of the Runnable when a network is reported. isRun is set first
	 * because the worker loop runs only while it is true. Without a network it shows the
	 * open-network prompt and hides progress, leaving isGetData unchanged.
	 */
	private void getDataInfo() {
		// 判断网络连接情况，如果没有连接，弹出对话框提示用户打开网络连接
		if (CheckNet.isNetworkConnected(MarriageResult2Activity.this)) {
			isRun = true;
			new Thread(run).start();
		} else {
			CheckNet.showOpenNetwork(MarriageResult2Activity.this);
			setProgressVisibility(View.GONE);
		}
	}

	/**
	 * Switches the screen to another user string and reloads it. A null argument means "use the
	 * stored user info" and also records that person in PersonDBManage; a non-null one is used as
	 * given and not saved.
	 */
	public void updata(String nameInfo) {
		if (nameInfo != null) {
			this.nameInfo = nameInfo;
		}else{
			this.nameInfo = UserUtils.getUserInfo(this);
			erdbM.addPerson(ResolveString.baZiResolve(this.nameInfo, 1));
		}
		// 已登录时，若当前八字与账户八字不同则记下次日日期，否则清除
		if (UserUtils.isLanded(this)){
			if (!UserUtils.getUserstring(this).equals(this.nameInfo)){
				SPUtil.setChangeEightWordTime(TimeUtils.getString(TimeUtils.getNowString(Constants.dayFormat), Constants.dayFormat,
						1, 1000 * 60 * 60 * 24));
			}else{
				SPUtil.setChangeEightWordTime("");
			}
		}
		info.setText(Combine_Split_userInfo.combineToShowInText(this.nameInfo));
		//查询缓存
		CacheDBManage dbManage = new CacheDBManage(MarriageResult2Activity.this);
		String result = dbManage.queryMarriageUserinfo(this.nameInfo);
		dbManage.closeDb();
		// Same cache-or-fetch rule as setContent, except isSaveCache is reset on a miss so a
		// freshly fetched result gets cached.
		if (result != null && !"".equals(result.trim())){
			isSaveCache = true;
			isGetData = true;
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putString("result",result);
			message.setData(bundle);
			message.what = 2;
			handler.sendMessage(message);
		}else{
			isSaveCache = false;
			getDataInfo();
		}
	}

	/**
	 * Ordered to match appleIndex in controlFruit: 0 for "kong", 1 for "mi", 2 for "qing", 3 for
	 * "ku".
	 */
	private int[] appleArray = new int[] {R.mipmap.icon_bitterpill, R.mipmap.icon_redapple, R.mipmap.icon_cyanapple,
			R.mipmap.icon_blackapple};
	/**
	 * 树的分枝
	 */
	private ImageView[] treeBranch = new ImageView[7];
	/**
	 * 树叶
	 */
	private static int[] leafImageArray = new int[] {
		R.mipmap.leaf1,R.mipmap.leaf2,R.mipmap.leaf3,R.mipmap.leaf4,
		R.mipmap.leaf5,R.mipmap.leaf6,R.mipmap.leaf7,R.mipmap.leaf8,
		R.mipmap.leaf9,R.mipmap.leaf10,R.mipmap.leaf11,R.mipmap.leaf12
	};

	/**
	 * Forty leaf slots filled from the layout ids starting at leaf1. A result's LeafNum must not
	 * exceed 40, since controlLeafNumber indexes this array directly.
	 */
	private ImageView[] leafArray = new ImageView[40];
	/**
	 * 主根
	 */
	private static int[] mainRoots = {R.mipmap.main0,R.mipmap.main1,R.mipmap.main2,R.mipmap.main3,R.mipmap.main4,
										R.mipmap.main5,R.mipmap.main6,R.mipmap.main7,R.mipmap.main8,R.mipmap.main9,
										R.mipmap.main10};
	/**
	 * 大须根
	 */
	private static int[] bigRoots = {R.mipmap.big0,R.mipmap.big1,R.mipmap.big2,R.mipmap.big3,
									 	R.mipmap.big4,R.mipmap.big5,R.mipmap.big6};
	/**
	 * 中须根
	 */
	private static int[] normalRoots = {R.mipmap.normal1,R.mipmap.normal2,
										R.mipmap.normal3,R.mipmap.normal4,R.mipmap.normal5,R.mipmap.normal6};
	/**
	 * 小须根
	 */
	private static int[] smallRoots = {R.mipmap.small1,R.mipmap.small2,R.mipmap.small3,R.mipmap.small4,
										R.mipmap.small5,R.mipmap.small6,R.mipmap.small7,R.mipmap.small8,
										R.mipmap.small9,R.mipmap.small10,R.mipmap.small11,R.mipmap.small12,
										R.mipmap.small13,R.mipmap.small14};
	
	private ProgressDialog progressDialog;
	/**
	 * One result object reused for every load. Each what-2 message overwrites its fields before
	 * the views read them, and the click handlers read it afterwards.
	 */
	private MarriageTreeResult bean;

	/**
	 * True once a result has been parsed or a cached one is being replayed; while false, onResume
	 * retries the fetch.
	 */
	private boolean isGetData = false;
	/**
	 * Looks up every view and decodes the static tree images. It registers this activity as click
	 * listener for the header, panel and background views. The tree-part icons get their listeners
	 * later in addListener, once a result exists.
	 */
	private void setupViews() {
		info = (TextView) findViewById(R.id.marriage_result_info);
		info.setText(Combine_Split_userInfo.combineToShowInText(nameInfo));
		marriage_return = (ImageView) findViewById(R.id.activity_return01);
		marriage_share = (ImageView) findViewById(R.id.activity_share);
		marriage_edit = (ImageView) findViewById(R.id.activity_edit01);
		tree_car_help = (ImageView) findViewById(R.id.tree_car_help);
		ibtn_analysis_right = (Button) findViewById(R.id.ibtn_analysis_right);
		marriage_result_window_layout = (LinearLayout) findViewById(R.id.marriage_result_window_layout);
		marriage_result_window_close = (ImageView) findViewById(R.id.marriage_result_window_close);
		rl_drawer_content_marriager = (RelativeLayout) findViewById(R.id.rl_drawer_content_marriager);
		xiao_bugImage01 = (ImageView) findViewById(R.id.xiao_bugImage01);
		xiao_bugImage02 = (ImageView) findViewById(R.id.xiao_bugImage02);
		tree_mianxiang = (ImageView) findViewById(R.id.tree_mianxiang);
		flower_xiao_tao = (ImageView) findViewById(R.id.flower_xiao_tao);
		tree_root_main = (ImageView) findViewById(R.id.tree_root_main);
		tree_root_big = (ImageView) findViewById(R.id.tree_root_big);
		tree_root_normal = (ImageView) findViewById(R.id.tree_root_normal);
		tree_root_small = (ImageView) findViewById(R.id.tree_root_small);
		rl_root = (RelativeLayout) findViewById(R.id.rl_root);
		ad_image = ViewUtls.find(this, R.id.ad_image);

		// Assumes the ids treeBranch1 to treeBranch7 and leaf1 to leaf40 are consecutive integers
		// in R, since each one is reached by adding the loop index to the first.
		for (int i = 0;i < 7;i++){
			treeBranch[i] = (ImageView) findViewById(R.id.treeBranch1 + i);
		}
		for (int i = 0;i < 40;i++){
			leafArray[i] = (ImageView) findViewById(R.id.leaf1 + i);
		}
		rootImage = (ImageButton) findViewById(R.id.rootImage);
		trunkImage = (ImageButton) findViewById(R.id.trunkImage);
		appleImage = (ImageButton) findViewById(R.id.appleImage);
		knifeImage = (ImageButton) findViewById(R.id.knifeImage);
		branchImage = (ImageButton) findViewById(R.id.branchImage);
		bugImage = (ImageButton) findViewById(R.id.bugImage);
		flowerDaTao = (ImageButton) findViewById(R.id.flower_da_tao);
		leafImage = (ImageButton) findViewById(R.id.leafImage);
		flower2Image = (ImageButton) findViewById(R.id.flower2Image);
		flower1Image = (ImageButton) findViewById(R.id.flower1Image);
			
		treeImage = (ImageView) findViewById(R.id.treeImage);
		stableIndexBar = (ProgressBar) findViewById(R.id.stableIndexBar);
		happyIndexBar = (ProgressBar) findViewById(R.id.happyIndexBar);
		charmIndexBar = (ProgressBar) findViewById(R.id.charmIndexBar);
		manToWomanIndexBar = (ProgressBar) findViewById(R.id.manToWomanIndexBar);
		womanToManIndexBar = (ProgressBar) findViewById(R.id.womanToManIndexBar);
		stableIndexText = (TextView) findViewById(R.id.stableIndexText);
		charmIndexText = (TextView) findViewById(R.id.charmIndexText);
		happyIndexText = (TextView) findViewById(R.id.happyIndexText);
		manToWomanIndexText = (TextView) findViewById(R.id.manToWomanIndexText);
		womanToManIndexText = (TextView) findViewById(R.id.womanToManIndexText);
		show_popup = (Button) findViewById(R.id.btn_show_popup);
		ImageView tree_earth = (ImageView) findViewById(R.id.tree_earth);
		Bitmap bm5 = BitmapUtil.CreateBitamp(getResources(), R.mipmap.tree_earth, 2);
		tree_earth.setImageBitmap(bm5);
		Bitmap bm = BitmapUtil.CreateBitamp(getResources(), R.mipmap.tree, 2);
		treeImage.setImageBitmap(bm);
		Bitmap b1 = BitmapUtil.CreateBitamp(getResources(), R.mipmap.treeimage_01,2);
		Bitmap b2 = BitmapUtil.CreateBitamp(getResources(), R.mipmap.treeimage_02,2);
		Bitmap b3 = BitmapUtil.CreateBitamp(getResources(), R.mipmap.treeimage_03,2);
		Bitmap b4 = BitmapUtil.CreateBitamp(getResources(), R.mipmap.treeimage_04,2);
		Bitmap b5 = BitmapUtil.CreateBitamp(getResources(), R.mipmap.treeimage_05,2);
		Bitmap b6 = BitmapUtil.CreateBitamp(getResources(), R.mipmap.treeimage_06,2);
		Bitmap b7 = BitmapUtil.CreateBitamp(getResources(), R.mipmap.treeimage_07,2);
		
		treeBranch[0].setImageBitmap(b1);
		treeBranch[1].setImageBitmap(b2);
		treeBranch[2].setImageBitmap(b3);
		treeBranch[3].setImageBitmap(b4);
		treeBranch[4].setImageBitmap(b5);
		treeBranch[5].setImageBitmap(b6);
		treeBranch[6].setImageBitmap(b7);
		
		System.gc();
		
		marriage_return.setOnClickListener(this);
		marriage_edit.setOnClickListener(this);
		marriage_share.setOnClickListener(this);
		tree_car_help.setOnClickListener(this);
		rl_root.setOnClickListener(this);
		ibtn_analysis_right.setOnClickListener(this);
		marriage_result_window_layout.setOnClickListener(this);
		marriage_result_window_close.setOnClickListener(this);
		info.setOnClickListener(this);
	}

	/**
	 * Reads the cached "TreeSuspension" JSON array and shows the first entry whose
	 * StartTime/EndTime window TimeUtil reports as current, then stops. If no entry matches, the
	 * ad view is left untouched. Any parse error is printed and ignored.
	 */
	private void adADConent() {
		String tree_ad = SharedPreferencesUtil.getString(MarriageResult2Activity.this,"TreeSuspension");
		if (tree_ad != null){
			try {
				if (tree_ad.length()>0){
					JSONArray jsonArray = new JSONArray(tree_ad);
					for (int i=0;i<jsonArray.length();i++){
						JSONObject jsonObj = jsonArray.optJSONObject(i);
						String startTime = jsonObj.optString("StartTime");
						String endTime = jsonObj.optString("EndTime");
						if(TimeUtil.isEffectiv(startTime, endTime)){// 判断悬浮广告当前是否有效
							final String type = jsonObj.optString("Type");
							final String linkUrl = jsonObj.optString("LinkUrl");
							String imageUrl = jsonObj.optString("ImageUrl");
							int IsGif = jsonObj.optInt("IsGif");
							// An IsGif of 1 shows a GIF from the file cache. Any other value loads
							// a still image through ImageLoader.
							if (IsGif == 1){
								File file = null;
								try {
									File filesDir = BitmapUtil.getFilesDir(MarriageResult2Activity.this, "images");
									// The GIF is cached under a hash of ImageUrl and its last path
									// segment. For example, an ImageUrl ending in /ad/x.gif is kept
									// as images/<hash>_x.gif. A cached file is shown directly; otherwise
									// displayImage fetches the image into that file.
									file = new File(filesDir, BitmapUtil.cacheName(imageUrl));
									if (file.exists()){
										GifDrawable gifDrawable = new GifDrawable(file.getAbsolutePath());
										ad_image.setImageDrawable(gifDrawable);
									}else {
										BitmapUtil.displayImage(imageUrl, file, ad_image);
									}
								} catch (IOException e) {
									e.printStackTrace();
									BitmapUtil.displayInstead(imageUrl, file, ad_image, null);
								}
							}else{
								ImageLoader.getInstance().displayImage(imageUrl, ad_image);
							}
							// The listener captures this entry's Type and LinkUrl. A tap logs an
							// ad-open analytics event, then Constant.openByActivity routes by
							// type.
							ad_image.setOnClickListener(new OnClickListener() {
								@Override public void onClick(View view) {
									Map<String, Object> hashMap = new HashMap<>();
									hashMap.put("open_type", "IndexSuspension");
									MobclickAgent.onEventObject(MarriageResult2Activity.this, "Advertisement", hashMap);
									Constant.openByActivity(MarriageResult2Activity.this, type, linkUrl, "main_mode");
								}
							});
							break;
						}
					}
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies the indices into the share fields and the five bars; of the husband/wife pair, only a
	 * nonzero side is shown. For example, ManToWomanIndex 0 and WomanToManIndex 72 give wang 72,
	 * hide the man-to-woman bar and text, and show "旺夫指数：72". When both are nonzero, wang takes
	 * the man-to-woman value and both bars show.
	 */
	protected void setHappyText() {

		wending = bean.getStableIndex();
		meili = bean.getCharmIndex();
		xingFu = bean.getHappyIndex();

		stableIndexText.setText("稳定指数："+wending);
		charmIndexText.setText("魅力指数："+meili);
		happyIndexText.setText("幸福指数："+xingFu);
		manToWomanIndexBar.setProgress(bean.getManToWomanIndex());
		womanToManIndexBar.setProgress(bean.getWomanToManIndex());
		// Reads back the progress just set. ProgressBar clamps to its range, so a negative index
		// also counts as 0 here.
		if (manToWomanIndexBar.getProgress() == 0  ) {
			wang = bean.getWomanToManIndex();
			womanToManIndexText.setText("旺夫指数："+wang);
			manToWomanIndexBar.setVisibility(View.GONE);
			manToWomanIndexText.setVisibility(View.GONE);
		} else {
			wang = bean.getManToWomanIndex();
			manToWomanIndexText.setText("旺妻指数："+wang);
			manToWomanIndexBar.setVisibility(View.VISIBLE);
			manToWomanIndexText.setVisibility(View.VISIBLE);
		}

		if (womanToManIndexBar.getProgress() == 0 ) {

			womanToManIndexBar.setVisibility(View.GONE);
			womanToManIndexText.setVisibility(View.GONE);
		} else {
			womanToManIndexBar.setVisibility(View.VISIBLE);
			womanToManIndexText.setVisibility(View.VISIBLE);
		}

		// The two husband/wife setProgress calls here repeat the values already set above.
		stableIndexBar.setProgress(bean.getStableIndex());
		charmIndexBar.setProgress(bean.getCharmIndex());
		happyIndexBar.setProgress(bean.getHappyIndex());
		manToWomanIndexBar.setProgress(bean.getManToWomanIndex());
		womanToManIndexBar.setProgress(bean.getWomanToManIndex());
	}

	/**
	 * Called only after a result is parsed, so the tree-part icons do nothing before data exists.
	 * Setting a listener also makes each view clickable, which is why restore() runs after this in
	 * the result handler.
	 */
	private void addListener() {
		rootImage.setOnClickListener(this);
		trunkImage.setOnClickListener(this);
		appleImage.setOnClickListener(this);
		knifeImage.setOnClickListener(this);
		branchImage.setOnClickListener(this);
		bugImage.setOnClickListener(this);
		xiao_bugImage01.setOnClickListener(this);
		flowerDaTao.setOnClickListener(this);
		flower_xiao_tao.setOnClickListener(this);
		leafImage.setOnClickListener(this);
		flower2Image.setOnClickListener(this);
		flower1Image.setOnClickListener(this);
	}

	/*
	 * 0：加载页面内容；1：截图并分享
	 */
	Handler myHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				setContent();

				break;
			// Draws rl_root to tree_share_icon.jpg through BitmapUtil and opens the share screen
			// with that path; startShare hides the progress.
			case 1:
				String shareImagePath = BitmapUtil.saveShareBitmapToView(MarriageResult2Activity.this,
						rl_root, "tree_share_icon.jpg");
				startShare(shareImagePath);
				break;

			}
		}
	};

	/**
	 * Unregisters from EventBus and clears isRun so the worker loop does not repeat. A request
	 * already under way still posts its message to the handler.
	 */
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (isRun){
			isRun = false;
		}
		super.onDestroy();
		System.gc();
	};

	// 婚姻树操作提示
	void showTipDialog(){
		// Shows the tap-the-icons hint after every load unless the user chose "不再提示". That choice
		// stores true under "dialog" in the private "marriageDialogShared" preferences. "确认" only
		// dismisses, so the hint returns on the next load.
		SharedPreferences sharedPreferences = MarriageResult2Activity.this.getSharedPreferences("marriageDialogShared", MarriageResult2Activity.MODE_PRIVATE);
		final SharedPreferences.Editor edit = sharedPreferences.edit();
		boolean dialogFlag = sharedPreferences.getBoolean("dialog", false);
		if (!dialogFlag){
			AlertDialog.Builder builder = new AlertDialog.Builder(MarriageResult2Activity.this);
			builder.setMessage("轻触屏幕，点击画面各图标，查看您的运程详情");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			builder.setNegativeButton("不再提示", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					edit.putBoolean("dialog",true).commit();
					dialog.dismiss();
				}
			});
			builder.show();
		}
	}
	
	/**
	 * 树根
	 */
	private ImageView tree_root_main;
	private ImageView tree_root_big;
	private ImageView tree_root_normal;
	private ImageView tree_root_small;
	private ImageView tree_car_help;
	private ImageView marriage_return;
	private ImageView marriage_edit;
	private ImageView marriage_share;
	/**
	 * Picks one image per root layer from the bean's counts. Main and big roots use the value
	 * directly as an index (0 to 10 and 0 to 6). Normal and small roots start at 1, so 0 leaves
	 * that layer unchanged; for example, RootNormal 3 selects normalRoots[2] and RootSmall 14
	 * selects smallRoots[13]. Values outside these ranges are skipped and the previous image
	 * stays.
	 */
	protected void setRoot() {
		int rm = bean.getRootMain();
		int rb = bean.getRootBig();
		int rn = bean.getRootNormal();
		int rs = bean.getRootSmall();
		
		if (rm<11) {
			Bitmap bitmap = BitmapUtil.CreateBitamp(getResources(), mainRoots[rm], 2);
			tree_root_main.setImageBitmap(bitmap);
			System.gc();
		}
		if (rb<7) {
			Bitmap bitmap = BitmapUtil.CreateBitamp(getResources(), bigRoots[rb], 2);
			tree_root_big.setImageBitmap(bitmap);
			System.gc();
		}
		if (rn>0&&rn<7) {
			Bitmap bitmap = BitmapUtil.CreateBitamp(getResources(), normalRoots[rn-1], 2);
			tree_root_normal.setImageBitmap(bitmap);
			System.gc();
		}
		if (rs>0&&rs<15) {
			Bitmap bitmap = BitmapUtil.CreateBitamp(getResources(), smallRoots[rs-1], 2);
			tree_root_small.setImageBitmap(bitmap);
			System.gc();
		}
		
	}

	/**
	 * Decodes the leaf image once at six rotations (0, 25, 335, 45, 315 and 180 degrees). Each of
	 * the first number leaf slots gets a random one of them, so the same result can look different
	 * on each load. number must be between 0 and 40; slots past it stay empty because
	 * controlTreeLeafType clears them first.
	 */
	public void controlLeafNumber(int number,Resources res,int resId){
		Bitmap[] bitmaps = new Bitmap[6];
		bitmaps[0] = RotateImage.rotateImgForDegrees(res, resId, 0);
		bitmaps[1] = RotateImage.rotateImgForDegrees(res, resId, 25);
		bitmaps[2] = RotateImage.rotateImgForDegrees(res, resId, 335);
		bitmaps[3] = RotateImage.rotateImgForDegrees(res, resId, 45);
		bitmaps[4] = RotateImage.rotateImgForDegrees(res, resId, 315);
		bitmaps[5] = RotateImage.rotateImgForDegrees(res, resId, 180);
		Random random = new Random();
		for (int i = 0;i < number;i++){
			int index = random.nextInt(6);
			Bitmap bitmap = bitmaps[index];
			leafArray[i].setImageBitmap(bitmap);
		}

		for (int i = 0;i < 6;i++){
			bitmaps[i] = null;
		}
		System.gc();
	}

	/**
	 * Clears every leaf slot so a result with fewer leaves than the previous one shows no
	 * leftovers.
	 */
	private void leaf1ImageInfo(){
		for (int i = 0;i < leafArray.length;i++){
			leafArray[i].setImageBitmap(null);
		}
		System.gc();
	}

	/**
	 * LeafType is 1-based into leafImageArray (1 to 12); for example, type 5 uses leaf5 for both
	 * the icon and the scattered leaves. A type of 0 or less hides the icon and leaves every slot
	 * cleared.
	 */
	public void controlTreeLeafType(int leafType,int leafNumber) {
		leaf1ImageInfo();
		if (leafType>0) {
			int leafResId = leafImageArray[leafType-1];
			leafImage.setImageResource(leafResId);
			Resources res = getResources();
			controlLeafNumber(leafNumber,res,leafResId);
			leafImage.setVisibility(View.VISIBLE);
		}else {
			leafImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows flower1Image when the bean's caiZhi flower count is nonzero and returns whether it is
	 * visible; callers in this class ignore the returned value.
	 */
	public boolean controlFlowerCaiZhi() {
		if (bean.getFlowerCaiZhi() == 0) {
			flower1Image.setVisibility(View.GONE);
			return false;
		}
		flower1Image.setVisibility(View.VISIBLE);
		return true;
	}

	/**
	 * The big and small peach flowers are shown independently, each only for a nonzero count.
	 */
	public void controlFlowerDaTao(){
		if (bean.getFlowerDaTao() == 0) {
			flowerDaTao.setVisibility(View.GONE);
		}else {
			flowerDaTao.setVisibility(View.VISIBLE);
		}
		if (bean.getFlowerXiaoTao() == 0) {
			flower_xiao_tao.setVisibility(View.GONE);
		}else {
			flower_xiao_tao.setVisibility(View.VISIBLE);
		}
	}

	public boolean controlFlowerShui() {
		if (bean.getFlowerShui() == 0) {
			flower2Image.setVisibility(View.GONE);
			return false;
		}
		flower2Image.setVisibility(View.VISIBLE);
		return true;
	}

	private int appleIndex = 0;
	/**
	 * Maps the Fruit key to an apple image and remembers its index for the fruit popup. An unknown
	 * key keeps the previous image and index, but the icon is made visible in every case.
	 */
	public void controlFruit() {
		if ("kong".equals(bean.getFruit())){
			appleIndex = 0;
			appleImage.setImageResource(appleArray[0]);
		}else if ("mi".equals(bean.getFruit())){
				appleIndex = 1;
				appleImage.setImageResource(appleArray[1]);
		}else if ("qing".equals(bean.getFruit())){
				appleIndex = 2;
				appleImage.setImageResource(appleArray[2]);
		}else if ("ku".equals(bean.getFruit())){
				appleIndex = 3;
				appleImage.setImageResource(appleArray[3]);
		}
		appleImage.setVisibility(View.VISIBLE);
	}

	/**
	 * BugSmall 2 shows both small bugs, 1 shows only the first, and any other value shows neither.
	 * Only xiao_bugImage01 gets a click listener.
	 */
	public void controlBug() {
		if (bean.getBugBig() == 0) {
			bugImage.setVisibility(View.GONE);
		}else {
			bugImage.setVisibility(View.VISIBLE);
		}
		if (bean.getBugSmall() == 2) {
			xiao_bugImage01.setVisibility(View.VISIBLE);
			xiao_bugImage02.setVisibility(View.VISIBLE);
		}else if (bean.getBugSmall() == 1) {
			xiao_bugImage01.setVisibility(View.VISIBLE);
			xiao_bugImage02.setVisibility(View.GONE);
		}else {
			xiao_bugImage01.setVisibility(View.GONE);
			xiao_bugImage02.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the knife icon for a nonzero knife count and returns whether it is visible.
	 */
	public boolean controlKnife() {
		if (bean.getKnife() == 0) {
			knifeImage.setVisibility(View.GONE);
			return false;
		}
		knifeImage.setVisibility(View.VISIBLE);
		return true;
	}

	/**
	 * The flag means hide: true hides the branch icon and returns false, false shows it and
	 * returns true. restore passes its new isGone value in.
	 */
	public boolean controlBranch(boolean flag) {
		if (flag) {
			branchImage.setVisibility(View.GONE);
			return false;
		}else{
			branchImage.setVisibility(View.VISIBLE);
		}
		return true;
	}

	/**
	 * A Trunk value below 1 hides the trunk icon.
	 */
	public boolean controlTrunk() {
		if (bean.getTrunk()<1) {
			trunkImage.setVisibility(View.GONE);
			return false;
		}else{
			trunkImage.setVisibility(View.VISIBLE);
		}
		return true;
	}
	/**
	 * The root icon is hidden only when all four root counts are zero; any nonzero layer keeps it
	 * available.
	 */
	public boolean controlRoot() {
		if (bean.getRootMain() == 0&&
				bean.getRootNormal() == 0&&
				bean.getRootBig() == 0&&
				bean.getRootSmall() == 0) {
			rootImage.setVisibility(View.GONE);
			return false;
		}else{
			rootImage.setVisibility(View.VISIBLE);
		}
		return true;
	}

	/**
	 * Hides branch i when entry i of the result is "none" and shows it otherwise. The Branch array
	 * must have at most seven entries, one per treeBranch slot; branches past its length keep
	 * their previous visibility.
	 */
	private void controlBranchBack(String[] ary){
		for (int i = 0; i < ary.length; i++) {
			System.out.println("branch: " + ary[i]);
			if ("none".equals(ary[i].toString())) {
				treeBranch[i].setVisibility(View.GONE);
			}else {
				treeBranch[i].setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Routes each registered click by view id. Tree parts open a PopupWindowDetail with a title,
	 * an icon and the bean's text, plus a product link and video for the remedy cases. Header
	 * buttons navigate, toggle the analysis drawer or share.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leafImage:
			int LeafType = bean.getLeafType();
			// Leaf types 1, 3, 9, 10 and 11 get a plain description; any other type opens the
			// remedy popup with url3 and the leaf video. The icon is visible only for types above
			// 0, so index type-1 stays in range when tapped.
			if (LeafType == 1||LeafType == 3||LeafType == 9||LeafType == 10||LeafType == 11){
				PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this,
						"叶子", leafImageArray[bean.getLeafType() - 1],
						bean.getLeafText(),null,null,"叶子",nameInfo,"tree_zhuanYun");
			}else {
				MobclickAgent.onEvent(MarriageResult2Activity.this,"open_leaf_Description");
				PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this,
						"叶子化解,转运秘法", leafImageArray[bean.getLeafType() - 1],
						bean.getLeafText(),url3,VideoBlackGrayLeaf,"黑灰叶",nameInfo,"open_leaf_zhuanYun,");
			}

			break;
		case R.id.rootImage:
			PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this,
					"树根", R.mipmap.icon_root,bean.getRootMainText(),null,null,"根",nameInfo,"tree_zhuanYun");
			break;
		case R.id.trunkImage:
			PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this,
					"树干", R.mipmap.icon_trunk,bean.getTrunkText(),null,null,"干",nameInfo,"tree_zhuanYun");
			break;
		case R.id.appleImage:
			PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this,
					"果实", appleArray[appleIndex],bean.getFruitText(),null,null,"果",nameInfo,"tree_zhuanYun");
			break;
		case R.id.knifeImage:
			MobclickAgent.onEvent(MarriageResult2Activity.this,"open_knife_Description");
			PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this, "小刀化解,转运秘法", R.mipmap.icon_knife,
					bean.getKnifeText(),url2,VideoKnife,"刀子",nameInfo,"open_knife_zhuanYun");
			break;
		case R.id.branchImage:
			PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this, "树枝", R.mipmap.icon_branch,
					bean.getBranchText(),null,null,"树枝",nameInfo,"tree_zhuanYun");
			break;
		case R.id.bugImage:
			String bugBigText = bean.getBugBigText();
			// The big-bug popup opens only when its text is non-empty.
			if (bugBigText != null && !"".equals(bugBigText)){
				MobclickAgent.onEvent(MarriageResult2Activity.this,"open_insect_Description,");
				PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this, "虫子化解,转运秘法", R.mipmap.icon_bug,bugBigText,
						url1,VideoBug,"虫子",nameInfo,"open_insect_zhuanYun,");
			}
			break;
		case R.id.xiao_bugImage01:
			String bugSmallText = bean.getBugSmallText();
			// The analytics event is logged before the text check, so it counts taps even when no
			// popup opens.
			MobclickAgent.onEvent(MarriageResult2Activity.this,"open_insect_Description");
			if (bugSmallText != null && !"".equals(bugSmallText)){
				PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this, "虫子化解,转运秘法", R.mipmap.icon_bug,bugSmallText,
						url1,VideoBug,"虫子",nameInfo,"open_insect_zhuanYun,");
			}
			break;
		case R.id.flower2Image:
			PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this, "才智花", R.mipmap.icon_flower1,
					bean.getFlowerShuiText(),null,null,"婚姻树",nameInfo,"tree_zhuanYun");
			break;
		case R.id.flower1Image:
			PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this, "水花", R.mipmap.icon_flower2,
					bean.getFlowerCaiZhiText(),null,null,"婚姻树",nameInfo,"tree_zhuanYun");
			break;
		case R.id.flower_da_tao:
			String daoText = bean.getFlowerDaTaoText();
			if (daoText != null && !"".equals(daoText)){
				PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this, "大桃花", R.mipmap.icon_flower3,daoText,null,null,"大桃花",nameInfo,"tree_zhuanYun");
			}
			break;
		case R.id.flower_xiao_tao:
			String xiaoDaoText = bean.getFlowerXiaoTaoText();
			if (xiaoDaoText != null && !"".equals(xiaoDaoText)){
				PopupWindowDetail.showPopupWindowDetail(MarriageResult2Activity.this, "小桃花", R.mipmap.icon_flower3,xiaoDaoText,
						null,null,"小桃花",nameInfo,"tree_zhuanYun");
			}
			break;
		case R.id.ibtn_analysis_right: // 右运程分析


			MobclickAgent.onEvent(MarriageResult2Activity.this,"tree_analysis");
			// The drawer toggles between GONE and VISIBLE here; the close icon, restore() and the
			// back button only hide it.
			if (rl_drawer_content_marriager.getVisibility() == View.GONE) {
				rl_drawer_content_marriager.setVisibility(View.VISIBLE);
			}else{
				rl_drawer_content_marriager.setVisibility(View.GONE);
			}
			break;
		case R.id.marriage_result_window_close: // 右运程分析 关闭图标
			if (rl_drawer_content_marriager.getVisibility() == View.VISIBLE) {
				rl_drawer_content_marriager.setVisibility(View.GONE);
			}
			break;
		case R.id.tree_car_help: // 帮助
			MobclickAgent.onEvent(MarriageResult2Activity.this,"tree_help");
			showTreeHelpDialog();
			break;
		// A tap on the tree background flips the icons between active and dimmed through
		// restore().
		case R.id.rl_root: // 恢复不透明
			restore();
			break;
		
		case R.id.activity_return01:
			onBackPressed();
			break;
		// Both the info line and the edit button open the input screen with request code 0.
		// onActivityResult does not check the request code, only resultCode 1.
		case R.id.marriage_result_info:
		case R.id.activity_edit01:
			Intent intent = new Intent(MarriageResult2Activity.this, Input.class);
			intent.putExtra("activity",1);
			intent.putExtra("from","婚姻树");
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.activity_return_down_anim, 0);
			break;
		case R.id.activity_share:
			// isShare blocks a second capture until onResume. The screenshot itself is taken
			// later, when myHandler handles message 1.
			if (!isShare){
				isShare = true;
				setProgressVisibility(View.VISIBLE);
				myHandler.sendEmptyMessage(1);
			}
			break;

		}

	}

	/**
	 * Passes the user string, the four indices and the image path; the indices are those from the
	 * last setHappyText call.
	 */
	private void startShare(String shareImagePath) {
		Intent intent = new Intent(MarriageResult2Activity.this,
				TreeShareActiviy.class);
		intent.putExtra("userString", nameInfo);
		intent.putExtra("wending", wending);
		intent.putExtra("meili", meili);
		intent.putExtra("xingFu", xingFu);
		intent.putExtra("wang", wang);
		intent.putExtra("shareImagePath", shareImagePath);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
		setProgressVisibility(View.GONE);
	}

	/**
	 * 展示树的帮助
	 */
	private void showTreeHelpDialog() {
		Intent intent = new Intent(this, DescriptionActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
	}
	
	/**
	 * 展示树的分析(右侧栏)
	 */
	protected void showAnalysis() {
		// Rebuilds both panel lists from the bean's cleaned info arrays, whose entries have the
		// form "key:text". Each known key picks an icon, and unknown keys are skipped. Every entry
		// must contain a colon; otherwise index 1 throws and the result handler's catch stops the
		// remaining setup.
		LinearLayout taozhuangContainer= (LinearLayout) this.findViewById(R.id.ll_goods);
		taozhuangContainer.removeAllViews();
		String[] product_goods = bean.getGoodInfoCleans();
		for(int i=0;i<bean.getGoodInfoCleans().length;i++){
			String[] product = product_goods[i].split(":");
			if(product[0].equals("root")) {
				View view = setAnalysis(R.mipmap.icon_root, product[1],false,null);
				if (view != null) {
					taozhuangContainer.addView(view);
				}
			}else if(product[0].equals("mi")) {
				View view = setAnalysis(R.mipmap.icon_redapple, product[1],false,null);
				if (view != null) {
					taozhuangContainer.addView(view);
				}
			}else if(product[0].equals("xiaotao")) {
				View view = setAnalysis(R.mipmap.icon_flower3, product[1],false,null);
				if (view != null) {
					taozhuangContainer.addView(view);
				}
			}else if(product[0].equals("caizhi")) {
				View view = setAnalysis(R.mipmap.icon_flower1, product[1],false,null);
				if (view != null) {
					taozhuangContainer.addView(view);
				}
			}else if(product[0].equals("leaf1")) {
				View view = setAnalysis(R.mipmap.leaf1, product[1],false,null);
				if (view != null) {
					taozhuangContainer.addView(view);
				}
			}else if(product[0].equals("leaf3")) {
				View view = setAnalysis(R.mipmap.leaf3, product[1],false,null);
				if (view != null) {
					taozhuangContainer.addView(view);
				}
			}else if(product[0].equals("leaf4")) {
				View view = setAnalysis(R.mipmap.leaf4, product[1],false,null);
				if (view != null) {
					taozhuangContainer.addView(view);
				}
			}else if(product[0].equals("leaf6")) {
				View view = setAnalysis(R.mipmap.leaf6, product[1],false,null);
				if (view != null) {
					taozhuangContainer.addView(view);
				}
			}else if(product[0].equals("leaf12")) {
				View view = setAnalysis(R.mipmap.leaf12, product[1],false,null);
				if (view != null) {
					taozhuangContainer.addView(view);
				}
			}
		}
		LinearLayout tissueContainer = (LinearLayout) this.findViewById(R.id.ll_bads);
		tissueContainer.removeAllViews();
		String[] tissues_good = bean.getBadInfoCleans();

			// An empty bad list shows a single "无" row with no icon, since resId 0 makes the image
			// invisible.
			if(tissues_good.length==0){
				View view = setAnalysis(0, "无",false,null);
				if (view != null) {
					tissueContainer.addView(view);
				}
			}else {
				for (int i = 0; i < bean.getBadInfoCleans().length; i++) {
					String[] tissues = tissues_good[i].split(":");
					// knife, bug, leaf5 and leaf7 always get a rescue button with a fixed product
					// link. shui, datao, leaf2 and leaf8 show the button only when IsShowAds is
					// true and pass no link. The apple keys never show it.
					if (tissues[0].equals("knife")) {
						View view = setAnalysis(R.mipmap.icon_knife, tissues[1], true, "http://h5.m.taobao.com/awp/core/detail" +
								".htm?spm=a1z10.5-c.w4002-11208104267.26.N6LdbW&id=23388500320");
						if (view != null) {
							tissueContainer.addView(view);
						}
					} else if (tissues[0].equals("bug")) {
						View view = setAnalysis(R.mipmap.icon_bug, tissues[1], true, "http://h5.m.taobao.com/awp/core/detail.htm?id=16368067958");
						if (view != null) {
							tissueContainer.addView(view);
						}
					} else if (tissues[0].equals("qing")) {
						View view = setAnalysis(R.mipmap.icon_cyanapple, tissues[1], false, null);
						if (view != null) {
							tissueContainer.addView(view);
						}
					} else if (tissues[0].equals("kong")) {
						View view = setAnalysis(R.mipmap.icon_bitterpill, tissues[1], false, null);
						if (view != null) {
							tissueContainer.addView(view);
						}
					} else if (tissues[0].equals("ku")) {
						View view = setAnalysis(R.mipmap.icon_blackapple, tissues[1], false, null);
						if (view != null) {
							tissueContainer.addView(view);
						}
					} else if (tissues[0].equals("shui")) {
						View view = setAnalysis(R.mipmap.icon_flower2, tissues[1], bean.getIsShowAds(), null);
						if (view != null) {
							tissueContainer.addView(view);
						}
					} else if (tissues[0].equals("datao")) {
						View view = setAnalysis(R.mipmap.icon_flower3, tissues[1], bean.getIsShowAds(), null);
						if (view != null) {
							tissueContainer.addView(view);
						}
					} else if (tissues[0].equals("leaf2")) {
						View view = setAnalysis(R.mipmap.leaf2, tissues[1], bean.getIsShowAds(), null);
						if (view != null) {
							tissueContainer.addView(view);
						}
					} else if (tissues[0].equals("leaf5")) {
						View view = setAnalysis(R.mipmap.leaf5, tissues[1], true, "http://h5.m.taobao.com/awp/core/detail.htm?id=16844368326");
						if (view != null) {
							tissueContainer.addView(view);
						}
					} else if (tissues[0].equals("leaf7")) {
						View view = setAnalysis(R.mipmap.leaf7, tissues[1], true, "http://h5.m.taobao.com/awp/core/detail.htm?id=16844368326");
						if (view != null) {
							tissueContainer.addView(view);
						}
					} else if (tissues[0].equals("leaf8")) {
						View view = setAnalysis(R.mipmap.leaf8, tissues[1], bean.getIsShowAds(), null);
						if (view != null) {
							tissueContainer.addView(view);
						}
					}
				}
			}
	}

	// 设置运程分析每项的图片与说明
	private View setAnalysis(int resId, String text,boolean isShowRescueBtn, final String url) {
		// Inflates one panel row. resId 0 makes the icon INVISIBLE, which keeps its space in the
		// layout. The rescue button opens url in WebViewActivity titled "转运秘法"; with a null url
		// its click does nothing.
		View view = LayoutInflater.from(MarriageResult2Activity.this).inflate(R.layout.marriage_result2_pupop_analysis_item,null);
		ImageView image = (ImageView) view.findViewById(R.id.imb_apple);
		TextView textView = (TextView) view.findViewById(R.id.tv_explain_text);
		Button rescueBtn = (Button) view.findViewById(R.id.btn_rescue);
		if (resId == 0) {
			image.setVisibility(View.INVISIBLE);
		} else {
			image.setImageResource(resId);
		}
		textView.setText(text);
		if (isShowRescueBtn) {
			rescueBtn.setVisibility(View.VISIBLE);
			rescueBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (url != null) {
						Intent intent = new Intent(MarriageResult2Activity.this, WebViewActivity.class);
						intent.putExtra("url_str",url);
						intent.putExtra("title","转运秘法");
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
					}
				}
			});
		}else {
			rescueBtn.setVisibility(View.GONE);
		}
		return view;
	}
	/**
	 * Flips isGone. When it becomes true, every tree icon gets the plain background and stops
	 * taking clicks, and the branch, trunk and root icons are hidden. When it becomes false, the
	 * icons get the selector background and become clickable, and the leaf, branch, trunk and root
	 * icons are re-shown according to the bean. Example: isGone starts true, so the restore()
	 * after the first result sets it false; a later background tap sets it true and dims them. The
	 * analysis drawer closes either way.
	 */
	protected void restore() {
		isGone = !isGone;
		if (isGone) {
			flower1Image.setBackgroundResource(R.mipmap.btn_icon_bg2);
			flower1Image.setClickable(false);
			flowerDaTao.setBackgroundResource(R.mipmap.btn_icon_bg2);
			flowerDaTao.setClickable(false);
			flower_xiao_tao.setBackgroundResource(R.mipmap.btn_icon_bg2);
			flower_xiao_tao.setClickable(false);
			flower2Image.setBackgroundResource(R.mipmap.btn_icon_bg2);
			flower2Image.setClickable(false);
			appleImage.setBackgroundResource(R.mipmap.btn_icon_bg2);
			appleImage.setClickable(false);
			bugImage.setBackgroundResource(R.mipmap.btn_icon_bg2);
			bugImage.setClickable(false);
			xiao_bugImage01.setBackgroundResource(R.mipmap.btn_icon_bg2);
			xiao_bugImage01.setClickable(false);
			knifeImage.setBackgroundResource(R.mipmap.btn_icon_bg2);
			knifeImage.setClickable(false);
			controlBranch(true);
			branchImage.setBackgroundResource(R.mipmap.btn_icon_bg2);
			branchImage.setClickable(false);
			trunkImage.setVisibility(View.GONE);
			rootImage.setVisibility(View.GONE);
			leafImage.setBackgroundResource(R.mipmap.btn_icon_bg2);
			leafImage.setClickable(false);
		}else {
			leafImage.setVisibility(bean.getLeafType() > 0 ? View.VISIBLE : View.GONE);
			leafImage.setBackgroundResource(R.drawable.button03__selector);
			leafImage.setClickable(true);
			flower1Image.setBackgroundResource(R.drawable.button03__selector);
			flower1Image.setClickable(true);
			flowerDaTao.setBackgroundResource(R.drawable.button03__selector);
			flowerDaTao.setClickable(true);
			flower_xiao_tao.setBackgroundResource(R.drawable.button03__selector);
			flower_xiao_tao.setClickable(true);
			flower2Image.setBackgroundResource(R.drawable.button03__selector);
			flower2Image.setClickable(true);
			appleImage.setBackgroundResource(R.drawable.button03__selector);
			appleImage.setClickable(true);
			bugImage.setBackgroundResource(R.drawable.button03__selector);
			bugImage.setClickable(true);
			xiao_bugImage01.setBackgroundResource(R.drawable.button03__selector);
			xiao_bugImage01.setClickable(true);
			knifeImage.setBackgroundResource(R.drawable.button03__selector);
			knifeImage.setClickable(true);
			controlBranch(false);
			branchImage.setBackgroundResource(R.drawable.button03__selector);
			branchImage.setClickable(true);
			controlTrunk();
			controlRoot();
		}
		if (rl_drawer_content_marriager.getVisibility() == View.VISIBLE) {
			rl_drawer_content_marriager.setVisibility(View.GONE);
		}
	}

	@Override 
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenHys");
	    MobclickAgent.onPause(MarriageResult2Activity.this);
	}
	
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only resultCode 1 is handled. A "change" extra of true reloads from the stored user
		// info. Otherwise, if there is still no user string, the screen closes after 200 ms
		// through handler message 5.
		if (resultCode == 1) {
			MobclickAgent.onEvent(MarriageResult2Activity.this,"tree_setBazi");
			boolean change = data.getBooleanExtra("change",false);
			if (change) {
				updata(null);
			}else if(nameInfo == null){
				Message message=handler.obtainMessage();
				message.what=5;
				handler.sendMessageDelayed(message,200);
			}
		}
	}

	/**
	 * Tag 6 with a non-empty message reloads the screen for that user string; other tags are
	 * ignored.
	 */
	@Subscribe
	public void onEvent(EventMessage message){
		if (message.getTag() == 6){
			if (!StringUtils.isEmpty(message.getMessage())){
				updata(message.getMessage());
			}
		}
	}
	/**
	 * Back first consumes a pending first-recharge notice, then closes an open analysis drawer.
	 * Only otherwise does it leave with the slide-right animation, clearing isRun.
	 */
	@Override
	 public void onBackPressed() {
		if (firstChargeSuccess){
			firstChargeSuccess = false;
			Constants.showFirstRechargeSuccess(this);
		}else if (rl_drawer_content_marriager.getVisibility() == View.VISIBLE){
			rl_drawer_content_marriager.setVisibility(View.GONE);
		}else {
			super.onBackPressed();
			if (isRun){
				isRun = false;
			}
			overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
			finish();
		}
	}

	/**
	 * Main-thread handler for loaded results (2), the no-user input prompt (3) and closing (5).
	 * restore() runs at the end of every message unless case 2 returns early.
	 */
	Handler handler=new Handler(new Callback() {

		public boolean handleMessage(Message msg) {
			if (msg.what == 2) {
				try {
					String result = msg.getData().getString("result");
					String resultName = msg.getData().getString("nameInfo");
					// A fetched message carries the nameInfo it was requested for. If the user
					// string changed meanwhile, the result is dropped without hiding progress or
					// calling restore. Cached messages carry no name and always pass this check.
					if (resultName != null && !resultName.equals(nameInfo)) {
						return false;
					}
					// A null or blank result only hides progress. isGetData stays as it was, so
					// while it is false the next onResume tries again.
					if (result == null || "".equals(result.trim())) {
						setProgressVisibility(View.GONE);
						return false;
					}
					int userid;
					JSONObject jsonObject=new JSONObject(result);
					userid=jsonObject.optInt("UserPractice");
					String PracticeLevel=jsonObject.optString("PracticeLevel");
					String PracticeLevel2=jsonObject.optString("PracticeLevel2");
					boolean isUpgrade=jsonObject.optBoolean("IsUpgrade");
					UserUtils.setPractice(MarriageResult2Activity.this, userid,PracticeLevel,PracticeLevel2,
							isUpgrade,"MarriageResult2Activity");
					// The second pipe field picks the facing image: "男" gets one image, anything
					// else the other.
					if ("男".equals(nameInfo.split("\\|")[1])) {
						tree_mianxiang.setBackgroundResource(R.mipmap.tree_mianxiang02);
					} else {
						tree_mianxiang.setBackgroundResource(R.mipmap.tree_mianxiang01);
					}
					// Branch entries must be strings; a non-string entry makes the cast throw, and
					// the catch skips the rest of the setup.
					JSONArray jsons = jsonObject.getJSONArray("Branch");
					String[] branch = new String[jsons.length()];
					for (int i = 0; i < jsons.length(); i++) {
						branch[i] = (String) jsons.get(i);
					}
					controlBranchBack(branch);
					bean.setBranchText(jsonObject.getString("BranchText"));
					// Leaves are drawn as soon as LeafType and LeafNum are read, before the other
					// parts. A missing required key makes getInt or getString throw, so parts not
					// yet reached keep their previous state.
					int leafType = jsonObject.getInt("LeafType");
					int leafNumber = jsonObject.getInt("LeafNum");
					bean.setLeafType(leafType);
					bean.setLeafText(jsonObject.getString("LeafText"));
					controlTreeLeafType(leafType, leafNumber);
					bean.setTrunk(jsonObject.getInt("Trunk"));
					bean.setTrunkText(jsonObject.getString("TrunkText"));

					bean.setRootMain(jsonObject.getInt("RootMain"));
					bean.setRootMainText(jsonObject.getString("RootMainText"));

					bean.setRootBig(jsonObject.getInt("RootBig"));
					bean.setRootBigText(jsonObject.getString("RootBigText"));

					bean.setRootNormal(jsonObject.getInt("RootNormal"));
					bean.setRootNormalText(jsonObject.getString("RootNormalText"));

					bean.setRootSmall(jsonObject.getInt("RootSmall"));
					bean.setRootSmallText(jsonObject.getString("RootSmallText"));

					// setRoot reads the four root counts just stored, so it must come after them.
					setRoot();

					bean.setFlowerCaiZhi(jsonObject.getInt("FlowerShui"));
					bean.setFlowerCaiZhiText(jsonObject.getString("FlowerShuiText"));

					bean.setFlowerDaTao(jsonObject.getInt("FlowerDaTao"));
					bean.setFlowerDaTaoText(jsonObject.getString("FlowerDaTaoText"));

					bean.setFlowerXiaoTao(jsonObject.getInt("FlowerXiaoTao"));
					bean.setFlowerXiaoTaoText(jsonObject.getString("FlowerXiaoTaoText"));

					// controlFlowerDaTao reads both peach-flower fields, so it runs only after
					// both are stored.
					controlFlowerDaTao();

					bean.setFlowerShui(jsonObject.getInt("FlowerCaiZhi"));
					bean.setFlowerShuiText(jsonObject.getString("FlowerCaiZhiText"));

					bean.setFruit(jsonObject.getString("Fruit"));
					bean.setFruitText(jsonObject.getString("FruitText"));

					bean.setBugBig(jsonObject.getInt("BugBig"));
					bean.setBugBigText(jsonObject.getString("BugBigText"));

					bean.setBugSmall(jsonObject.getInt("BugSmall"));
					bean.setBugSmallText(jsonObject.getString("BugSmallText"));

					bean.setKnife(jsonObject.getInt("Knife"));
					bean.setKnifeText(jsonObject.getString("KnifeText"));

					bean.setStableIndex(jsonObject.getInt("StableIndex"));
					bean.setHappyIndex(jsonObject.getInt("HappyIndex"));
					bean.setCharmIndex(jsonObject.getInt("CharmIndex"));
					bean.setManToWomanIndex(jsonObject.getInt("ManToWomanIndex"));
					bean.setWomanToManIndex(jsonObject.getInt("WomanToManIndex"));

					bean.setGoodWords(jsonObject.getString("GoodWords"));
					bean.setGoodInfoClean(jsonObject.getString("GoodInfoClean"));

					bean.setBadInfoClean(jsonObject.getString("BadInfoClean"));
					bean.setIsShowAds(jsonObject.getBoolean("IsShowAds"));

					// optString with a null default leaves each video null when its key is absent.
					VideoKnife = jsonObject.optString("VideoKnife",null);
					VideoBug = jsonObject.optString("VideoBug",null);
					VideoBlackGrayLeaf = jsonObject.optString("VideoBlackGrayLeaf",null);

					// The remaining parts are drawn only after every bean field is set.
					// addListener comes last, so the icons react only once their texts exist.
					setHappyText();
					controlFlowerCaiZhi();
					controlFlowerShui();
					controlFruit();
					controlBug();
					controlKnife();
					showAnalysis();
					addListener();
					// A freshly fetched result is written to the cache under nameInfo with the
					// current time; replayed cache entries are not written again.
					if (!isSaveCache) {
						CacheDBManage cacheDBManage = new CacheDBManage(MarriageResult2Activity.this);
						cacheDBManage.addMarriageData(nameInfo, result, System.currentTimeMillis());
						cacheDBManage.closeDb();
					}
					// Set only after a full parse; an exception above leaves it unchanged, though
					// progress is still hidden and the hint still offered.
					isGetData = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				setProgressVisibility(View.GONE);
				showTipDialog();
			}
			if (msg.what == 3) {
				// Message 3 opens the input screen with request code 1 when there is no user
				// string yet.
				Intent intent = new Intent(MarriageResult2Activity.this, Input.class);
				intent.putExtra("activity",1);
				intent.putExtra("from","婚姻树");
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			}
			// Message 5 clears isRun and closes the screen after the input screen returned without
			// a user string.
			if (msg.what == 5) {
				if (isRun){
					isRun = false;
				}
				finish();
			}
			restore();
			return false;
		}
	});



	/**
	 * Read by the worker loop, which clears it after one pass; onDestroy, back press and message 5
	 * also clear it.
	 */
	private boolean isRun = false;
	Runnable run=new Runnable() {
		
		// Captures nameInfo once as fetchName so the result is tagged with the string it was
		// fetched for. A stored XiYongManage value for that string selects GetTreeByShouDong with
		// the value; otherwise GetTreeData is called with "GetTreeByDevice". The loop body runs
		// once, because isRun is cleared at its end.
		public void run() {
			while(isRun){
				String result=null;
				final String fetchName = nameInfo;
				XiYongManage xiYongManage=new XiYongManage(MarriageResult2Activity.this);
				String xiYong=xiYongManage.queryWuXiong(fetchName);
				xiYongManage.closeDb();
				if(xiYong==null||"".equals(xiYong)){
					result = WebServiceData.GetTreeData(MarriageResult2Activity.this, fetchName, "GetTreeByDevice");
				}else{
					result = WebServiceData.GetTreeByShouDong(MarriageResult2Activity.this, fetchName, xiYong);
				}
			    Message msg=Message.obtain();
			    Bundle b=new Bundle();
				b.putString("result", result);
				b.putString("nameInfo", fetchName);
				msg.setData(b);
				msg.what=2;
				handler.sendMessage(msg);
				isRun = false;
			}
	     
		}
	};
	
}
