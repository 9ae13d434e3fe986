/*
 * Shows a wealth-ship reading for one birth-data string. On open it settles which profile to use,
 * then a delayed handler message finds the views and loads a floating ad, and a background thread
 * fetches the reading and posts it back as message 1. parse splits the reply into headings and
 * detail texts, picks images from fixed arrays by the returned scores, and shows or hides icons
 * for the ship type. Taps first toggle icon frames and then open detail screens. Edits, EventBus
 * events and activity results all go through updata, which refetches, and fetchId ties each reply
 * to the latest fetch so older replies are dropped.
 */
package yiqi.bazi.ui.boat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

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
import yiqi.bazi.common.DescriptionActivity;
import yiqi.bazi.common.DetailedContents;
import yiqi.bazi.common.Input;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.PersonDBManage;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.user.login.EightWordActivity;
import yiqi.bazi.utils.AnimationUtils;
import yiqi.bazi.utils.Combine_Split_userInfo;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.Device;
import yiqi.bazi.utils.ResolveString;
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

public class GreenFortuBoatResult extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Icon frame state flipped by setViewVisibility. At 1 the frames are off and a tap on a ship
	 * icon only turns them on; at 2 the frames are on and a tap opens that icon's detail screen.
	 */
	private int viewVisible = 1;

	PopupWindow frameWindows[] = new PopupWindow[12];

	String userInfo = null;

	PopupWindow handlerWindow;
	float rateOfScale = 1f;
	ImageView img;

	/**
	 * Ship type from the reply's Boat value, 1 to 4. Every per-ship array and each four-slot icon
	 * group is read at resultBoatId - 1.
	 */
	int resultBoatId = 1;

	private int CarScore = 0;

	String oilText = "油";
	String flagText = "旗子";
	String waterText = "水";
	String hillText;

	String boatText;

	String oilInfo;
	String flagInfo;
	String waterInfo;
	String fishInfo;
	String partnerInfo;

	String fishText;
	String partnerText;

	/**
	 * Counts of the two fish kinds from the reply. fish is their mean, so 3 and 2 give 2.5, which
	 * parse rounds up to pick Image03[3].
	 */
	int fishYuan = 0;
	int fishJian = 0;
	float fish = 0;
	int Oil = 0;
	int Flag = 0;
	int Water = 0;
	/**
	 * Number of positive entries in the reply's Partner array, used directly as an index into
	 * Image04.
	 */
	int partner = 0;

	/**
	 * Number of optional extras, matching the length of rightExtras, idOfShipsExtra and the text
	 * arrays built in parse.
	 */
	int sizeOfExtra = 6;

	/**
	 * Heading of each optional extra in the fixed order XianHua, YiMa, XingFa, YuWang, ChiKe,
	 * TiaoYu, or null when the reply flags it off. setViewInfo and openTextWindow read these slots
	 * by position.
	 */
	String[] rightExtras = new String[6];
	RelativeLayout layout, fortu_boat_layout;

	/**
	 * Icon per ship type in Boat order. openTextWindow hard-codes the same mapping for the main
	 * ship and for the four partner slots.
	 */
	int[] idOfIconShips = {R.mipmap.ship_icon14, R.mipmap.ship_icon16,
			R.mipmap.ship_icon13, R.mipmap.ship_icon9 };

	/**
	 * Large ship image per Boat value, indexed by resultBoatId - 1.
	 */
	int[] ships = { R.mipmap.ship1, R.mipmap.ship3,
			R.mipmap.ship2, R.mipmap.ship4 };

	int[] idOfShipsExtra = { R.mipmap.ship_icon_xianhua,
			R.mipmap.ship_icon_yima, R.mipmap.ship_icon_xingfa,
			R.mipmap.ship_icon_yuwang, R.mipmap.ship_icon_chike,
			R.mipmap.ship_icon_tiaoyu };

	/**
	 * Score images are indexed as follows: Image01 by Flag (0 to 5), Image02 by Oil and Water (0
	 * to 8), Image03 by the rounded fish mean (0 to 10), and Image04 by partner (0 to 7). A score
	 * outside its array's range throws inside parse and ends in the error toast.
	 */
	int[] Image01 = { R.mipmap.ship_flag00,
			R.mipmap.ship_flag01, R.mipmap.ship_flag02,
			R.mipmap.ship_flag03, R.mipmap.ship_flag04,
			R.mipmap.ship_flag05 };

	int[] Image02 = { R.mipmap.ship_table00,
			R.mipmap.ship_table01, R.mipmap.ship_table02,
			R.mipmap.ship_table03, R.mipmap.ship_table04,
			R.mipmap.ship_table05, R.mipmap.ship_table06,
			R.mipmap.ship_table07, R.mipmap.ship_table08 };

	int[] Image03 = { R.mipmap.ship_fish00,
			R.mipmap.ship_fish01, R.mipmap.ship_fish02,
			R.mipmap.ship_fish03, R.mipmap.ship_fish04,
			R.mipmap.ship_fish05

			, R.mipmap.ship_fish06, R.mipmap.ship_fish07
			, R.mipmap.ship_fish08, R.mipmap.ship_fish09
			, R.mipmap.ship_fish10 };

	int[] Image04 = { R.mipmap.ship_huoban00,
			R.mipmap.ship_huoban01, R.mipmap.ship_huoban02,
			R.mipmap.ship_huoban03, R.mipmap.ship_huoban04,
			R.mipmap.ship_huoban05

			, R.mipmap.ship_huoban06, R.mipmap.ship_huoban07

	};

	/**
	 * Intent extra carrying a birth-data string to show instead of the stored one. When it is
	 * present, the boolean extra "save" (default true) decides whether setView adds the person to
	 * the store.
	 */
	public static final String NAME_INFO = "nameInfo";

	private boolean saveUser = true;
	ImageView ship_icon_main;
	ImageView ship_icon_shan;
	ImageView ship_icon_oil0s[] = new ImageView[4];
	ImageView ship_icon_shui;
	ImageView ship_icon_yu;
	ImageView ship_icon_flags[] = new ImageView[4];
	ImageView ship_icon_huobans[] = new ImageView[4];
	ImageView ship_icon_xianhua;
	ImageView ship_icon_yima;
	ImageView ship_icon_xingfas[] = new ImageView[4];
	ImageView ship_icon_yuwangs[] = new ImageView[4];
	ImageView ship_icon_chikes[] = new ImageView[4];
	ImageView ship_icon_tiaoyu;
	private ImageView fortu_boat_return;
	private ImageView fortu_boat_share;
	private ImageView fortu_boat_edit;
	private ImageView fortu_car_help;
	private GifImageView ad_image;
	private Button fortu_boat_right;
	private RelativeLayout rl_drawer_content_marriager;
	private boolean isSaveCache = false;
	/**
	 * Keeps onResume from starting a fetch. It is set before setView first runs, cleared when
	 * setView starts its own fetch, and set again once a non-empty reply reaches parse.
	 */
	private boolean isGetData = false;
	/**
	 * Lets the worker loop run its single pass. onDestroy, onBackPressed and message 5 clear it,
	 * so a thread that has not yet entered its loop does nothing.
	 */
	private boolean isRun = false;
	/**
	 * Incremented on the main thread for each fetch. The worker stamps its reply with the value it
	 * read, and message 1 drops any reply whose stamp is no longer current.
	 */
	private volatile int fetchId = 0;
	TextView userText;
	Animation bottonShowAction;
	Animation bottonHideAction;
	/**
	 * Blocks a second share tap while a snapshot is in progress. It is reset in onResume and when
	 * startShare gives up.
	 */
	private boolean isShare = false;

	/**
	 * Picks the profile string, taking the intent extra first and the stored one otherwise, then
	 * shows whichever profile dialogs apply. It then posts message 0 after 50 ms, so view lookup
	 * and the first fetch happen in setView rather than here.
	 */
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.fortu_boat_result_green);
		// Paired with the unregister in onDestroy. The two onEvent methods receive profile changes
		// and the first-recharge notice.
		EventBus.getDefault().register(this);
		MobclickAgent.onEvent(this, "OpenCfc");
		Intent intent = getIntent();
		String userInfoStr = intent.getStringExtra(NAME_INFO);
		if (userInfoStr != null) {
			userInfo = userInfoStr;
			saveUser = intent.getBooleanExtra("save", true);
		}else{
			userInfo = UserUtils.getUserInfo(this);
		}
		// The date is saved one day ahead by updata. When it equals today for a logged-in user, a
		// dialog offers to switch back to the account's own data, and the date is cleared right
		// after so the dialog shows once.
		if (UserUtils.isLanded(this) && !StringUtils.isEmpty(SPUtil.getChangeEightWordTime()) && TimeUtils.getNowString(Constants.dayFormat).equals(SPUtil.getChangeEightWordTime())){
			final ChangeEightWordDialog changeEightWordDialog = new ChangeEightWordDialog(this).build();
			changeEightWordDialog.setDialogCallback(new ChangeEightWordDialog.DialogCallBack() {
				@Override
				public void onSure(String eightWord) {
					// Copies the account's birth-data string into the stored user info.
					// updata(null) then reloads it, stores the person and refetches.
					UserUtils.putUserInfo(GreenFortuBoatResult.this,UserUtils.getUserstring(GreenFortuBoatResult.this));
					updata(null);
				}
			});
			changeEightWordDialog.show();
			SPUtil.setChangeEightWordTime("");
		}
		boolean isSetBazi = SharedPreferencesUtil.getBoolean(this, "isSetBazi", false);
		// When the profile is exactly this fixed string and the isSetBazi flag is unset, the
		// birth-data editor is shown first.
		if (userInfo.equals("输入姓名|男|公历|1980|6|15|12|0|否") && !isSetBazi){
			Constant.showBaZiEdit(this,userInfo);
		}
		String lastUser = UserUtils.getUserstring(this);
		if (StringUtils.isEmpty(lastUser)){ //未登录时
			lastUser = UserUtils.getUserInfo(this);
		}
		// Keeps the text from the first '|' on and drops the leading name field, so that
		// name|男|... compares as |男|... with the fixed tail below. The string needs at least one
		// '|', since indexOf returns -1 otherwise and substring then throws.
		String baziInfo = lastUser.substring(lastUser.indexOf("|"));
		// Shown only while the stored wealth value is below 1. This method sets that value to 1
		// just below, so the offer can appear only on a visit where it was still unset.
		if (SPUtil.getWealth() < 1 && "|男|公历|1980|6|15|12|0|否".equals(baziInfo)){
			ToEightWordDialog toEightWordDialog = new ToEightWordDialog(this);
			toEightWordDialog.setDialogCallback(new ToEightWordDialog.DialogCallBack() {
				@Override
				public void onSure() {
					EightWordActivity.start(GreenFortuBoatResult.this,"","","",false,false, true);
				}
			});
			toEightWordDialog.build().show();
		}
		SPUtil.setWealth(1);
		setTitleText("财富船");
		isGetData = true;
		handler.sendEmptyMessageDelayed(0, 50);

	}

	// 事件回调处理
	Handler handler = new Handler() {
		// Runs on the main thread and dispatches by what: 0 finishes setup, 1 delivers a fetch
		// result, 2 opens the profile editor with request code 1, 3 makes the share snapshot, and
		// 5 closes the screen.
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 3:
					// Draws fortu_boat_layout into boat_share_icon.jpg and passes its path to
					// startShare, which opens the share screen.
					String path = BitmapUtil.saveShareBitmapToView(GreenFortuBoatResult.this,fortu_boat_layout,"boat_share_icon.jpg");
					startShare(path);
					break;
				case 0:
					// setView finds ad_image, so it has to run before the ad loader uses it.
					setView();
					adADConent();
					break;
				case 1:
					// A stale fetch's reply, or one that comes after the screen was left, is not shown.
					if (msg.arg1 != fetchId || isFinishing()) {
						break;
					}
					String result = msg.getData().getString("result");
					parse(result);
					break;
				case 2:
					Intent intent = new Intent(GreenFortuBoatResult.this,
							Input.class);
					// Input reads the activity and from extras, and its result comes back through
					// onActivityResult under request code 1.
					intent.putExtra("activity", 3);
					intent.putExtra("from", "财富船");
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.day_push_left_out);

					break;
				case 5:
					if (isRun){
						isRun = false;
					}
					finish();
					break;
			}
		};
	};

	/**
	 * Finds every view, wires the clicks and builds the two slide animations. It then either
	 * schedules the profile editor when there is no profile, or stores the person and starts the
	 * first fetch. Any exception is printed, and only the progress indicator is hidden.
	 */
	private void setView() {
		try {
			BitmapUtil.setImageViewBg(this, (ImageView) findViewById(R.id.fortu_boat_bg), R.mipmap.ship_bg);
			BitmapUtil.setImageViewBg(this, (ImageView) findViewById(R.id.fortu_boat_bg02), R.mipmap.ship_bg2);
			fortu_boat_layout = findViewById(R.id.fortu_boat_layout);
			fortu_boat_return = findViewById(R.id.activity_return01);
			fortu_boat_share = findViewById(R.id.activity_share);
			fortu_boat_edit = findViewById(R.id.activity_edit01);
			fortu_car_help = findViewById(R.id.fortu_car_help);
			ad_image = (GifImageView) ViewUtls.find(this, R.id.ad_image);
			rl_drawer_content_marriager = findViewById(R.id.rl_drawer_content_marriager);
			fortu_boat_right = findViewById(R.id.fortu_boat_right);
			layout = findViewById(R.id.fortu_boat_result_layout);
			userText = findViewById(R.id.boat_userInfo);
			userText.setText(Combine_Split_userInfo.combineToShowInText(userInfo));
			fortu_boat_layout
					.setOnClickListener(this);
			fortu_boat_return.setOnClickListener(this);
			fortu_boat_share.setOnClickListener(this);
			fortu_boat_edit.setOnClickListener(this);
			fortu_boat_right.setOnClickListener(this);
			userText.setOnClickListener(this);
			fortu_car_help.setOnClickListener(this);
			rl_drawer_content_marriager.setOnClickListener(this);
			// One listener instance is shared by all ship icons. It uses the frame state to decide
			// whether a tap opens details or only turns the frames on.
			ImageViewOnclick imageViewOnclick = new ImageViewOnclick();
			ship_icon_main = findViewById(R.id.ship_icon_main);
			ship_icon_main.setOnClickListener(imageViewOnclick);
			ship_icon_shan = findViewById(R.id.ship_icon_shan);
			ship_icon_shan.setOnClickListener(imageViewOnclick);
			// Each part has four views, one per ship type, in the same slot order as Boat - 1.
			// setViewInfo shows only the slot for the current ship.
			ship_icon_oil0s[0] = findViewById(R.id.ship_icon_oil01);
			ship_icon_oil0s[1] = findViewById(R.id.ship_icon_oil02);
			ship_icon_oil0s[2] = findViewById(R.id.ship_icon_oil03);
			ship_icon_oil0s[3] = findViewById(R.id.ship_icon_oil04);
			ship_icon_oil0s[0].setOnClickListener(imageViewOnclick);
			ship_icon_oil0s[1].setOnClickListener(imageViewOnclick);
			ship_icon_oil0s[2].setOnClickListener(imageViewOnclick);
			ship_icon_oil0s[3].setOnClickListener(imageViewOnclick);
			ship_icon_flags[0] = findViewById(R.id.ship_icon_flag01);
			ship_icon_flags[1] = findViewById(R.id.ship_icon_flag02);
			ship_icon_flags[2] = findViewById(R.id.ship_icon_flag03);
			ship_icon_flags[3] = findViewById(R.id.ship_icon_flag04);
			ship_icon_flags[0].setOnClickListener(imageViewOnclick);
			ship_icon_flags[1].setOnClickListener(imageViewOnclick);
			ship_icon_flags[2].setOnClickListener(imageViewOnclick);
			ship_icon_flags[3].setOnClickListener(imageViewOnclick);
			ship_icon_shui = findViewById(R.id.ship_icon_shui);
			ship_icon_shui.setOnClickListener(imageViewOnclick);
			ship_icon_yu = findViewById(R.id.ship_icon_yu);
			ship_icon_yu.setOnClickListener(imageViewOnclick);
			ship_icon_huobans[0] = findViewById(R.id.ship_icon_huoban01);
			ship_icon_huobans[1] = findViewById(R.id.ship_icon_huoban02);
			ship_icon_huobans[2] = findViewById(R.id.ship_icon_huoban03);
			ship_icon_huobans[3] = findViewById(R.id.ship_icon_huoban04);
			ship_icon_huobans[0].setOnClickListener(imageViewOnclick);
			ship_icon_huobans[1].setOnClickListener(imageViewOnclick);
			ship_icon_huobans[2].setOnClickListener(imageViewOnclick);
			ship_icon_huobans[3].setOnClickListener(imageViewOnclick);

			ship_icon_xianhua = findViewById(R.id.ship_icon_xianhua);
			ship_icon_xianhua.setOnClickListener(imageViewOnclick);
			ship_icon_yima = findViewById(R.id.ship_icon_yima);
			ship_icon_yima.setOnClickListener(imageViewOnclick);
			ship_icon_xingfas[0] = findViewById(R.id.ship_icon_xingfa01);
			ship_icon_xingfas[1] = findViewById(R.id.ship_icon_xingfa02);
			ship_icon_xingfas[2] = findViewById(R.id.ship_icon_xingfa03);
			ship_icon_xingfas[3] = findViewById(R.id.ship_icon_xingfa04);
			ship_icon_xingfas[0].setOnClickListener(imageViewOnclick);
			ship_icon_xingfas[1].setOnClickListener(imageViewOnclick);
			ship_icon_xingfas[2].setOnClickListener(imageViewOnclick);
			ship_icon_xingfas[3].setOnClickListener(imageViewOnclick);
			ship_icon_yuwangs[0] = findViewById(R.id.ship_icon_yuwang01);
			ship_icon_yuwangs[1] = findViewById(R.id.ship_icon_yuwang01);
			ship_icon_yuwangs[2] = findViewById(R.id.ship_icon_yuwang03);
			ship_icon_yuwangs[3] = findViewById(R.id.ship_icon_yuwang03);
			ship_icon_yuwangs[0].setOnClickListener(imageViewOnclick);
			ship_icon_yuwangs[1].setOnClickListener(imageViewOnclick);
			ship_icon_yuwangs[2].setOnClickListener(imageViewOnclick);
			ship_icon_yuwangs[3].setOnClickListener(imageViewOnclick);
			ship_icon_chikes[0] = findViewById(R.id.ship_icon_chike01);
			ship_icon_chikes[1] = findViewById(R.id.ship_icon_chike01);
			ship_icon_chikes[2] = findViewById(R.id.ship_icon_chike03);
			ship_icon_chikes[3] = findViewById(R.id.ship_icon_chike03);
			ship_icon_chikes[0].setOnClickListener(imageViewOnclick);
			ship_icon_chikes[1].setOnClickListener(imageViewOnclick);
			ship_icon_chikes[2].setOnClickListener(imageViewOnclick);
			ship_icon_chikes[3].setOnClickListener(imageViewOnclick);
			ship_icon_tiaoyu = findViewById(R.id.ship_icon_tiaoyu);
			ship_icon_tiaoyu.setOnClickListener(imageViewOnclick);

			// Slide-up and slide-down animations of half a second each, moving between an offset
			// of one view height and zero.
			bottonShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF, 1,Animation.RELATIVE_TO_SELF, 0);
			bottonShowAction.setDuration(500);

			bottonHideAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
			bottonHideAction.setDuration(500);
			erdbM = new PersonDBManage(GreenFortuBoatResult.this);
			if (userInfo == null) {
				Message m = handler.obtainMessage();
				m.what = 2;
				handler.sendMessageDelayed(m, 300);
			} else {
				// Stores the person unless the caller passed save = false.
				if (saveUser) {
					erdbM.addPerson(ResolveString.baZiResolve(userInfo, 3));
				}
				// Cleared before the fetch, so onResume tries again if no usable reply arrives,
				// for example when the network is off.
				isGetData = false;
				getDataInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}

	}

	/**
	 * Reads a JSON array from the ShipSuspension preference and shows the first entry whose
	 * StartTime–EndTime window TimeUtil.isEffectiv accepts; later entries are ignored. A click
	 * logs an analytics event and opens the entry's Type and LinkUrl. A parse error is only
	 * printed.
	 */
	private void adADConent() {
		String shipSuspension = SharedPreferencesUtil.getString(this, "ShipSuspension");
		if (shipSuspension != null){
			try {
				if (shipSuspension.length() > 0) {
					JSONArray jsonArray = new JSONArray(shipSuspension);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.optJSONObject(i);
						String StartTime = jsonObject.optString("StartTime");
						String EndTime = jsonObject.optString("EndTime");
						if (!TimeUtil.isEffectiv(StartTime, EndTime)) {
							continue;
						}
						final String Type = jsonObject.optString("Type");
						final String LinkUrl = jsonObject.optString("LinkUrl");
						String ImageUrl = jsonObject.optString("ImageUrl");
						int IsGif = jsonObject.optInt("IsGif");
						if (IsGif == 1) {
							// GIF ads are cached under the "images" files directory by a hash of
							// the URL and its last path segment. A cached file is played directly.
							File file = BitmapUtil.getFilesDir(this, "images");
							File file1 = new File(file, BitmapUtil.cacheName(ImageUrl));
							if (file1.exists()) {
								try {
									GifDrawable gifDrawable = new GifDrawable(file1.getAbsolutePath());
									ad_image.setImageDrawable(gifDrawable);
								} catch (IOException e) {
									// A cached file that cannot be decoded is shown again through
									// BitmapUtil.displayInstead, using the URL.
									BitmapUtil.displayInstead(ImageUrl, file1, ad_image, null);
								}
							}else{
								// When nothing is cached yet, BitmapUtil.displayImage loads the
								// URL with this file as its cache target.
								BitmapUtil.displayImage(ImageUrl, file1, ad_image);
							}
						}else{
							// Non-GIF images go through Universal Image Loader's shared instance.
							ImageLoader.getInstance().displayImage(ImageUrl, ad_image);
						}
						ad_image.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Map<String,Object> map = new HashMap<>();
								map.put("open_type","ShipSuspension");
								MobclickAgent.onEventObject(GreenFortuBoatResult.this, "Advertisement", map);
								Constant.openByActivity(GreenFortuBoatResult.this, Type, LinkUrl, "main_mode", "ShipSuspension");
							}
						});
						break;
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts analytics page tracking. It also resets the share guard so the user can share again
	 * after returning, and retries the fetch whenever the last one did not reach a parsed reply.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenCfc");
		MobclickAgent.onResume(this);
		isShare = false;
		if (!isGetData){
			setProgressVisibility(View.VISIBLE);
			getDataInfo();
		}
	}

	/**
	 * Starts one worker pass on a new thread when the device is online. Offline, it shows the
	 * open-network prompt and leaves isGetData unchanged, so the next onResume tries again.
	 * fetchId is bumped before the thread starts, so the thread reads the new value.
	 */
	private void getDataInfo() {
		boolean networkConnected = CheckNet.isNetworkConnected(GreenFortuBoatResult.this);
		if(networkConnected){
			isRun = true;
			fetchId++;
			new Thread(run).start();
		}else{
			CheckNet.showOpenNetwork(GreenFortuBoatResult.this);
		}
	}
	/**
	 * Called after each parsed reply. It shows the how-to tip until the user picks the second
	 * button, which stores dialog = true in the fortuDialogShared preferences. The first button
	 * only closes the tip, so it returns on the next parse.
	 */
	protected void showTipDialog() {
		final SharedPreferences getSharedPreferences = getSharedPreferences("fortuDialogShared",
				Context.MODE_PRIVATE);
		boolean isExist = getSharedPreferences.getBoolean("dialog", false);
		if (!isExist) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("轻触屏幕，点击船上各图标，查看您的财富详情");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setNegativeButton("不再提示",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							getSharedPreferences.edit().putBoolean("dialog", true)
									.commit();
							dialog.dismiss();
						}
					});
			builder.show();
		}

	}
	/**
	 * Person store created in setView. setView and updata(null) add the current profile to it.
	 */
	PersonDBManage erdbM;

	/**
	 * Switches to a new profile and refetches. With a string it simply adopts that string; with
	 * null it reloads the stored user info and adds it to the person store. For a logged-in user
	 * it also schedules or clears the next-day offer that setUpViewAndData checks.
	 */
	private void updata(String info) {
		if (info != null) {
			userInfo= info;
		}else {
			userInfo = UserUtils.getUserInfo(this);
			erdbM.addPerson(ResolveString.baZiResolve(userInfo, 3));
		}
		if (UserUtils.isLanded(this)){
			if (!UserUtils.getUserstring(this).equals(userInfo)){
				// Gives tomorrow's date in Constants.dayFormat by adding one unit of 86,400,000
				// ms, which is one day, to today.
				String afterDate = TimeUtils.getString(TimeUtils.getNowString(Constants.dayFormat),Constants.dayFormat, 1L, 86400000);
				SPUtil.setChangeEightWordTime(afterDate);
			}else{
				// The profile matches the account again, so no offer is left pending.
				SPUtil.setChangeEightWordTime("");
			}
		}
		userText.setText(Combine_Split_userInfo.combineToShowInText(userInfo));
		getDataInfo();
	}

	/**
	 * Turns one reply into screen state. A non-empty reply is cached under the profile, read as
	 * JSON, split into headings and details, and mapped to images, texts and icon visibility. Any
	 * exception along the way, such as a missing Partner array, ends in the error toast, and
	 * whatever was already applied stays on screen.
	 */
	private void parse(String result) {
		setProgressVisibility(View.GONE);
		if (result != null && !"".equals(result)) {
			try {
				// Set before parsing, so even a reply that fails later keeps onResume from
				// refetching.
				isGetData = true;
				if (!isSaveCache){
					CacheDBManage cacheDBM = new CacheDBManage(this);
					cacheDBM.addFortuBoatData(userInfo, result, System.currentTimeMillis());
					cacheDBM.closeDb();
				}
				JSONObject json = new JSONObject(result);
				// Passes the reply's practice fields to UserUtils, tagged with this screen's name.
				UserUtils.setPractice(this,json.optInt("UserPractice"),json.optString("PracticeLevel"),json.optString("PracticeLevel2")
						,json.optBoolean("IsUpgrade"),"FortuBoatResult");
				resultBoatId = json.optInt("Boat");
				CarScore = json.optInt("CarScore");
				img = findViewById(R.id.ship_ship_main);
				// Boat must be 1 to 4, since it indexes ships and the other per-ship arrays at
				// Boat - 1.
				img.setImageResource(ships[resultBoatId - 1]);
				boatText = json.optString("BoatText");
				hillText = json.optString("HillText");
				String oilText2 = json.optString("OilText");
				// Each text field is split on runs of three or more characters outside the CJK
				// range U+4E00–U+9FA5; piece 1 is the heading and piece 2 the detail. For example,
				// "<b>满油</b>油量足" splits into "", "满油" and "油量足", because the leading tag yields an
				// empty first piece. A text that gives fewer than three pieces throws and ends in
				// the error toast.
				String[] split = oilText2.split("[^\u4e00-\u9fa5]{3,}");
				oilText = split[1];
				oilInfo = split[2];
				String flagText2 = json.optString("FlagText");
				String[] split2 = flagText2.split("[^\u4e00-\u9fa5]{3,}");
				flagText = split2[1];
				flagInfo = split2[2];
				String waterText2 = json.optString("WaterText");
				String[] split3 = waterText2.split("[^\u4e00-\u9fa5]{3,}");
				waterText = split3[1];
				waterInfo = split3[2];

				String fishText2 = json.optString("FishText");
				String[] split4 = fishText2.split("[^\u4e00-\u9fa5]{3,}");
				fishText = split4[1];
				fishInfo = split4[2];
				String partnerText2 = json.optString("PartnerText");
				String[] split5 = partnerText2.split("[^\u4e00-\u9fa5]{3,}");
				partnerText = split5[1];
				partnerInfo = split5[2];
				String str[] = { "XianHua", "YiMa", "XingFa", "YuWang",
						"ChiKe", "TiaoYu" };
				String str2[] = { "XianHuaText", "YiMaText", "XingFaText",
						"YuWangText", "ChiKeText", "TiaoYuText" };
				// For each extra whose flag is true, only the heading (piece 1) is kept. A false
				// or missing flag leaves its slot null, which later labels that extra as none and
				// hides its icon.
				for (int i = 0; i < 6; i++) {
					if (json.optBoolean(str[i])) {
						String textExtra = json.optString(str2[i]);
						String[] split6 = textExtra.split("[^\u4e00-\u9fa5]{3,}");
						String text = split6[1];
						System.out.println(str2[i] + ": " + text);
						rightExtras[i] = text;
					} else {
						rightExtras[i] = null;
					}
				}
				fishYuan = json.optInt("FishYuan");
				fishJian = json.optInt("FishJian");
				// The image index below rounds this mean up, so counts of 3 and 2 give 2.5 and
				// select Image03[3].
				fish = (fishYuan + fishJian) / 2f;
				Oil = json.optInt("Oil", 0);
				Flag = json.optInt("Flag", 0);
				Water = json.optInt("Water", 0);
				// Reset before counting, so a refetch does not add to the previous total.
				partner = 0;
				JSONArray jsonArray = json.getJSONArray("Partner");
				int length = jsonArray.length();
				// Counts positive entries only: for [2, 0, 1], partner becomes 2 and Image04[2] is
				// shown.
				for (int i = 0; i < length; i++) {
					int type = jsonArray.optInt(i);
					if (type > 0) {
						partner++;
					}
				}
				// The locals fish and partner shadow the score fields, which is why the image
				// lookups below use this.fish and this.partner.
				TextView main = findViewById(R.id.ship_main_ship);
				TextView caifu = findViewById(R.id.ship_caifu_text);
				TextView oil = findViewById(R.id.ship_oil_text);
				TextView flag = findViewById(R.id.ship_flag_text);
				TextView water = findViewById(R.id.ship_water_text);
				TextView fish = findViewById(R.id.ship_fish_text);
				TextView partner = findViewById(R.id.ship_partner_text);

				ImageView fortu_boat_oil = findViewById(R.id.fortu_boat_oil);
				BitmapUtil.setImageViewBg(this, fortu_boat_oil, Image02[Oil]);

				ImageView fortu_boat_flag = findViewById(R.id.fortu_boat_flag);
				BitmapUtil.setImageViewBg(this, fortu_boat_flag, Image01[Flag]);

				ImageView fortu_boat_water = findViewById(R.id.fortu_boat_water);
				BitmapUtil.setImageViewBg(this, fortu_boat_water, Image02[Water]);

				ImageView fortu_boat_fish = findViewById(R.id.fortu_boat_fish);
				BitmapUtil.setImageViewBg(this, fortu_boat_fish, Image03[(int) Math.ceil(this.fish)]);

				ImageView fortu_boat_partner = findViewById(R.id.fortu_boat_partner);
				BitmapUtil.setImageViewBg(this, fortu_boat_partner, Image04[this.partner]);

				switch (resultBoatId) {
					case 1:
						main.setText("主   船: 军舰");
						break;
					case 2:
						main.setText("主   船: 客船");
						break;
					case 3:
						main.setText("主   船: 游艇");
						break;
					case 4:
						main.setText("主   船: 渔船");
						break;
				}

				caifu.setText("财富山: " + hillText);
				oil.setText(oilText);
				flag.setText(flagText);
				water.setText(waterText);
				fish.setText(fishText);
				partner.setText(partnerText);
				TextView xianhua = findViewById(R.id.ship_xianhua);
				TextView yima = findViewById(R.id.ship_yima);
				TextView xingfa = findViewById(R.id.ship_xingfa);
				TextView yuwang = findViewById(R.id.ship_yuwang);
				TextView chike = findViewById(R.id.ship_chike);
				TextView tiaoyu = findViewById(R.id.ship_tiaoyu);
				ImageView kefu = findViewById(R.id.tv_kefu);
				kefu.setOnClickListener(this);

				TextView extras[] = { xianhua, yima, xingfa, yuwang,
						chike, tiaoyu };
				String extraStr[] = { "鲜  花: 才华魅力", "驿  马: 走动之星",
						"刑  罚: 官非小人", "渔  网: 存财之库", "吃  客: 耗财之星",
						"跳  鱼: 炫耀之星" };
				String extraStr0[] = { "鲜  花: 无", "驿  马: 无", "刑  罚: 无",
						"渔  网: 无", "吃  客: 无", "跳  鱼: 无" };
				// Extras with a heading get their fixed description line and the rest get the
				// matching none line. The heading text itself stays in rightExtras for the detail
				// screen.
				for (int i = 0; i < sizeOfExtra; i++) {
					if (rightExtras[i] != null) {
						extras[i].setText(extraStr[i]);
					} else {
						extras[i].setText(extraStr0[i]);
					}
				}
				// Order matters here. setViewInfo sets icon visibility for the ship, and
				// setViewVisibility then flips the frames: the first reply, with viewVisible at 1,
				// turns them on, and the next reply turns them off. openFish finally redraws the
				// fish layer.
				setViewInfo();
				setViewVisibility();
				openFish();
				showTipDialog();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "抱歉，数据出错", Toast.LENGTH_SHORT).show();
			}
			setProgressVisibility(View.GONE);
		} else {
			Toast.makeText(this, "抱歉，数据出错", Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Handles the plain buttons wired in setView and the customer-service icon wired in parse. The
	 * ship icons use ImageViewOnclick instead.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.activity_return01:
				onBackPressed();
				break;
			case R.id.activity_share:
				boolean networkConnected = CheckNet.isNetworkConnected(this);
				if (networkConnected){
					// The flag stops a second snapshot while the first is still pending. Message 3
					// takes the snapshot later on the main thread.
					if (!isShare){
						isShare = true;
						setProgressVisibility(View.VISIBLE);
						handler.sendEmptyMessage(3);
					}
				}else{
					CheckNet.showOpenNetwork(this);
				}
				break;
			// The edit button and the profile text both open the editor with request code 0.
			// onActivityResult does not tell request codes apart.
			case R.id.activity_edit01:
				intent = new Intent(this, Input.class);
				intent.putExtra("from", "财富船");
				intent.putExtra("activity", 3);
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.activity_return_down_anim, 0);
				break;
			case R.id.boat_userInfo:
				intent = new Intent(this, Input.class);
				intent.putExtra("activity", 3);
				intent.putExtra("from", "财富船");
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.activity_return_down_anim, 0);
				break;
			case R.id.fortu_boat_window_close:
				rl_drawer_content_marriager.setVisibility(View.GONE);
				break;
			case R.id.fortu_boat_layout:
				setViewVisibility();
				break;
			case R.id.fortu_boat_right:
				MobclickAgent.onEvent(this, "boat_analysis");
				// Opens the analysis drawer. A tap on the drawer itself, the back key or a frame
				// toggle closes it again.
				rl_drawer_content_marriager.setVisibility(View.VISIBLE);
				break;
			case R.id.rl_drawer_content_marriager:
				rl_drawer_content_marriager.setVisibility(View.GONE);
				break;
			case R.id.fortu_car_help:
				MobclickAgent.onEvent(this, "boat_help");
				WebViewActivity.start(this,"https://m.help.example/share/caifuchuan/jiedu.aspx");
				break;
			case R.id.tv_kefu:
				Constant.opeKefu(this);
				break;

		}

	}

	/**
	 * Bails out, resetting the share flag and the progress indicator, unless hillText has a '%' at
	 * index 3 or later. The text from index 3 up to the '%' becomes the shared value, so
	 * "财富值85%..." gives "85". The sex is the second '|' field of the profile, and the strongest
	 * part from getBoatTypeValue is sent along as type.
	 */
	private void startShare(String path) {

		int type = getBoatTypeValue();
		if (hillText == null || hillText.indexOf("%") < 3) {
			isShare = false;
			setProgressVisibility(View.GONE);
			return;
		}
		String value = hillText.substring(3, hillText.indexOf("%"));
		String nameInfo = new String(userInfo);
		String sex = nameInfo.split("\\|")[1].toString();
		Intent intent = new Intent(this, BoatShareActiviy.class);
		intent.putExtra("userString", nameInfo);
		intent.putExtra("resultBoatId", resultBoatId);
		intent.putExtra("CarScore", CarScore);
		intent.putExtra("value", value);
		intent.putExtra("type", type);
		intent.putExtra("sex", sex);
		intent.putExtra("path", path);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
		setProgressVisibility(View.GONE);
	}

	/**
	 * Redraws the fish layer: plain fish in the first fishYuan slots, then red fish in the next
	 * fishJian slots, each placed by the fixed x/y table scaled by Device.getRate. The layout is
	 * emptied first, so a refetch does not stack fish.
	 */
	public void openFish() {
		layout.removeAllViews();
		// Twenty slot positions in unscaled units; entry i of x pairs with entry i of y.
		int x[] = { 10, 390, 100, 250, 75, 200, 350, 390, 150, 270, 20,
				380, 110, 240, 85, 210, 340, 410, 160, 380 };

		int y[] = { 20, 35, 50, 40, 20, 30, 25, 35, 40, 25, 10, 45, 40, 30,
				30, 20, 35, 25, 30, 35 };

		for (int i = 0; i < fishYuan; i++) {
			int xx = (int) (x[i] * Device.getRate(this));
			int yy = (int) (y[i] * Device.getRate(this));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(xx, yy, 0, 0);
			ImageView img = new ImageView(this);
			img.setImageResource(R.mipmap.ship_fish);
			layout.addView(img, layoutParams);
		}
		// Red fish continue from the slot after the last plain one, so with 5 plain and 3 red they
		// take slots 5 to 7.
		int i = fishYuan;
		int xianYu = fishJian + fishYuan;
		for (; i < xianYu; i++) {
			// If the total exceeds the 20 slots, no red fish are drawn at all.
			if (xianYu > 20) {
				break;
			}
			int xx = (int) (x[i] * Device.getRate(this));
			int yy = (int) (y[i] * Device.getRate(this));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(xx, yy, 0, 0);
			ImageView img = new ImageView(this);
			img.setImageResource(R.mipmap.ship_fish_red);
			layout.addView(img, layoutParams);
		}

	}

	/**
	 * 获取得分比例最高的属性
	 * 
	 * @return 0 - 油 ；1- 旗子；2- 水；3-鱼；4-伙伴
	 */
	public int getBoatTypeValue() {
		// Each score is divided by the top index of its image array (8, 5, 8, 10, 7), which puts
		// all parts on one scale. With Oil 4, Flag 3, Water 2, fish 5 and partner 2 the ratios are
		// 0.5, 0.6, 0.25, 0.5 and about 0.29, so 1 is returned. A tie keeps the earlier part
		// because the comparison is strict.
		double layouts[] = { this.Oil / 8.0, this.Flag / 5.0, this.Water / 8.0,
				this.fish / 10.0, partner / 7.0 };
		int pos = 0;
		double layout = layouts[0];
		for (int i = 1; i < 5; i++) {
			if (layout < layouts[i]) {
				layout = layouts[i];
				pos = i;
			}
		}
		return pos;
	}

	public void showHelpDialog() {
		Intent intent = new Intent(this, DescriptionActivity.class);
		intent.putExtra("type", 1);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

	}

	/**
	 * Builds the detail screen's intent for the tapped ship icon: a title, an icon resource, the
	 * text to show and a search word, plus the profile. The texts come from the last parsed reply.
	 * An id without a case leaves openState false, and nothing is started.
	 */
	public void openTextWindow(int id) {
		System.out.println("点击了图标：-------------------》》");
		boolean openState = true;
		Intent intent = new Intent(this, DetailedContents.class);
		intent.putExtra("questionType", "ship");
		intent.putExtra("userString", userInfo);
		switch (id) {
			case R.id.ship_icon_main:
				intent.putExtra("text", boatText);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "船");
				// Uses the same Boat-to-icon mapping as idOfIconShips. A value outside 1 to 4
				// falls back to a generic title with no icon.
				switch (resultBoatId) {
					case 1:
						intent.putExtra("title", "主船: 军舰");
						intent.putExtra("resid", R.mipmap.ship_icon14);
						break;
					case 2:
						intent.putExtra("title", "主船: 客船");
						intent.putExtra("resid", R.mipmap.ship_icon16);
						break;
					case 3:
						intent.putExtra("title", "主船: 游艇");
						intent.putExtra("resid", R.mipmap.ship_icon13);
						break;
					case 4:
						intent.putExtra("title", "主船: 渔船");
						intent.putExtra("resid", R.mipmap.ship_icon9);
						break;
					default:
						intent.putExtra("title", "财富船");
						break;
				}
				break;
			case R.id.ship_icon_shan:
				intent.putExtra("title", "财富山");
				intent.putExtra("resid", R.mipmap.ship_icon_shan);
				intent.putExtra("text", hillText.toString());
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_shui:
				intent.putExtra("title", "浪");
				intent.putExtra("resid", R.mipmap.ship_icon_shui);
				intent.putExtra("text", waterInfo);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "水");
				break;
			case R.id.ship_icon_yu:
				intent.putExtra("title", "水鱼");
				intent.putExtra("resid", R.mipmap.ship_icon_yu);
				intent.putExtra("text", fishInfo);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "鱼");
				break;
			case R.id.ship_icon_oil01:
			case R.id.ship_icon_oil02:
			case R.id.ship_icon_oil03:
			case R.id.ship_icon_oil04:
				intent.putExtra("title", "油");
				intent.putExtra("resid", R.mipmap.ship_icon_oil);
				intent.putExtra("text", oilInfo);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_flag01:
			case R.id.ship_icon_flag02:
			case R.id.ship_icon_flag03:
			case R.id.ship_icon_flag04:
				intent.putExtra("title", "旗子");
				intent.putExtra("resid", R.mipmap.ship_icon_flag);
				intent.putExtra("text", flagInfo);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			// Partner slot n uses idOfIconShips[n - 1], the icon of ship type n, and all four
			// slots show partnerInfo.
			case R.id.ship_icon_huoban04:
				intent.putExtra("title", "伙伴船");
				intent.putExtra("resid", R.mipmap.ship_icon9);
				intent.putExtra("text", partnerInfo);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_huoban03:
				intent.putExtra("title", "伙伴");
				intent.putExtra("resid", R.mipmap.ship_icon13);
				intent.putExtra("text", partnerInfo);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_huoban02:
				intent.putExtra("title", "伙伴");
				intent.putExtra("resid", R.mipmap.ship_icon16);
				intent.putExtra("text", partnerInfo);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_huoban01:
				intent.putExtra("title", "伙伴");
				intent.putExtra("resid", R.mipmap.ship_icon14);
				intent.putExtra("text", partnerInfo);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_xianhua:
				intent.putExtra("title", "鲜花");
				intent.putExtra("resid", R.mipmap.ship_icon_xianhua);
				intent.putExtra("text", rightExtras[0]);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_yima:
				intent.putExtra("title", "马");
				intent.putExtra("resid", R.mipmap.ship_icon_yima);
				intent.putExtra("text", rightExtras[1]);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_xingfa01:
			case R.id.ship_icon_xingfa02:
			case R.id.ship_icon_xingfa03:
			case R.id.ship_icon_xingfa04:
				intent.putExtra("title", "警察");
				intent.putExtra("resid", R.mipmap.ship_icon_xingfa);
				intent.putExtra("text", rightExtras[2]);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_yuwang01:
				intent.putExtra("title", "织蛛网");
				intent.putExtra("resid", R.mipmap.ship_icon_yuwang);
				intent.putExtra("text", rightExtras[3]);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_yuwang03:
				intent.putExtra("title", "织蛛网");
				intent.putExtra("resid", R.mipmap.ship_icon_yuwang);
				intent.putExtra("text", rightExtras[3]);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_chike01:
				intent.putExtra("title", "吃客");
				intent.putExtra("resid", R.mipmap.ship_icon_huoban);
				intent.putExtra("text", rightExtras[4]);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_chike03:
				intent.putExtra("title", "吃客");
				intent.putExtra("resid", R.mipmap.ship_icon_huoban);
				intent.putExtra("text", rightExtras[4]);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			case R.id.ship_icon_tiaoyu:
				intent.putExtra("title", "尘头鱼");
				intent.putExtra("resid", R.mipmap.ship_icon_tiaoyu);
				intent.putExtra("text", rightExtras[5]);
				intent.putExtra("url", "");
				intent.putExtra("video_url", "");
				intent.putExtra("srchStr", "财富船");
				break;
			default:
				openState = false;
				break;
		}
		if (openState) {
			startActivity(intent);
			overridePendingTransition(R.anim.day_scale_01, 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenCfc");
		MobclickAgent.onPause(this);
	}

	/**
	 * Flips between plain icons (hideBg, state 1) and framed icons (openFrame, state 2). It also
	 * closes the analysis drawer with a slide-out if the drawer is open.
	 */
	public void setViewVisibility() {
		if (viewVisible == 2) {
			hideBg();
			viewVisible = 1;
		} else {
			openFrame();
			viewVisible = 2;
		}
		if (rl_drawer_content_marriager.getVisibility()==View.VISIBLE){
			rl_drawer_content_marriager.setAnimation(AnimationUtils.HideRightAction());
			rl_drawer_content_marriager.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets icon visibility for the current ship. The Boat - 1 slot of the oil, flag and partner
	 * groups is shown and the others hidden, and the water and fish icons are shown. Each extra's
	 * icon appears only when its rightExtras slot is non-null. The main ship icon gets its image
	 * here but stays hidden until openFrame shows it.
	 */
	private void setViewInfo() {

		BitmapUtil.setImageViewBg(this, ship_icon_main, idOfIconShips[resultBoatId - 1]);
		ship_icon_main.setVisibility(View.GONE);

		if (hillText != null && !"".equals(hillText.trim())) {
			ship_icon_shan.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < ship_icon_oil0s.length; i++) {
			if (i == resultBoatId - 1) {
				ship_icon_oil0s[i].setVisibility(View.VISIBLE);
			} else {
				ship_icon_oil0s[i].setVisibility(View.GONE);
			}
		}

		for (int i = 0; i < ship_icon_flags.length; i++) {
			if (i == resultBoatId - 1) {
				ship_icon_flags[i].setVisibility(View.VISIBLE);
			} else {
				ship_icon_flags[i].setVisibility(View.GONE);
			}
		}
		for (int i = 0; i < ship_icon_huobans.length; i++) {
			if (i == resultBoatId - 1) {
				ship_icon_huobans[i].setVisibility(View.VISIBLE);
			} else {
				ship_icon_huobans[i].setVisibility(View.GONE);
			}
		}
		ship_icon_shui.setVisibility(View.VISIBLE);
		ship_icon_yu.setVisibility(View.VISIBLE);

		ship_icon_xianhua.setVisibility(View.GONE);
		ship_icon_yima.setVisibility(View.GONE);

		for (int i = 0; i < ship_icon_xingfas.length; i++) {
			ship_icon_xingfas[i].setVisibility(View.GONE);
		}
		for (int i = 0; i < ship_icon_yuwangs.length; i++) {
			ship_icon_yuwangs[i].setVisibility(View.GONE);
		}
		for (int i = 0; i < ship_icon_chikes.length; i++) {
			ship_icon_chikes[i].setVisibility(View.GONE);
		}
		ship_icon_tiaoyu.setVisibility(View.GONE);
		for (int i = 0; i < sizeOfExtra; i++) {
			if (rightExtras[i] != null) {
				switch (i) {
					case 0:
						ship_icon_xianhua.setVisibility(View.VISIBLE);
						break;
					case 1:
						ship_icon_yima.setVisibility(View.VISIBLE);
						break;
					case 2:
						// Extras 2 to 4 have one view per ship type, so the slot follows
						// resultBoatId. Extras 0, 1 and 5 each have a single view.
						ship_icon_xingfas[resultBoatId - 1].setVisibility(View.VISIBLE);
						break;
					case 3:
						ship_icon_yuwangs[resultBoatId - 1].setVisibility(View.VISIBLE);
						break;
					case 4:
						ship_icon_chikes[resultBoatId - 1].setVisibility(View.VISIBLE);
						break;
					case 5:
						ship_icon_tiaoyu.setVisibility(View.VISIBLE);
						break;
				}

			}
		}
	}

	/**
	 * Gives the state 1 look: hides the main, hill and flag icons and makes the other icons'
	 * backgrounds transparent, leaving their visibility as setViewInfo set it.
	 */
	private void hideBg() {
		ship_icon_main.setVisibility(View.GONE);
		ship_icon_shan.setVisibility(View.GONE);
		for (int i = 0; i < ship_icon_oil0s.length; i++) {
			ship_icon_oil0s[i].setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
		}
		for (int i = 0; i < ship_icon_flags.length; i++) {
			ship_icon_flags[i].setVisibility(View.GONE);
		}
		for (int i = 0; i < ship_icon_huobans.length; i++) {
			ship_icon_huobans[i].setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
		}
		ship_icon_shui.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
		ship_icon_yu.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
		ship_icon_xianhua.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
		ship_icon_yima.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
		for (int i = 0; i < ship_icon_xingfas.length; i++) {
			ship_icon_xingfas[i].setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
		}
		for (int i = 0; i < ship_icon_yuwangs.length; i++) {
			ship_icon_yuwangs[i].setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
		}
		for (int i = 0; i < ship_icon_chikes.length; i++) {
			ship_icon_chikes[i].setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
		}
		ship_icon_tiaoyu.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
	}

	/**
	 * Attached to every ship icon. In frame state 2 a tap opens that icon's details; otherwise it
	 * only switches the frames on, so a tap with frames off never navigates.
	 */
	class ImageViewOnclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (viewVisible == 2) {
				openTextWindow(v.getId());
			} else {
				setViewVisibility();
			}
		}

	}

	/**
	 * Gives the state 2 look: every icon gets the button03__selector background, and the main
	 * icon, the hill icon and the current ship's flag are shown while the other flags are hidden.
	 */
	public void openFrame() {
		ship_icon_main.setBackgroundResource(R.drawable.button03__selector);
		ship_icon_main.setVisibility(View.VISIBLE);
		ship_icon_shan.setBackgroundResource(R.drawable.button03__selector);
		ship_icon_shan.setVisibility(View.VISIBLE);
		for (int i = 0; i < ship_icon_oil0s.length; i++) {
			ship_icon_oil0s[i].setBackgroundResource(R.drawable.button03__selector);
		}
		for (int i = 0; i < ship_icon_flags.length; i++) {
			ship_icon_flags[i].setBackgroundResource(R.drawable.button03__selector);
			if (i == resultBoatId - 1) {
				ship_icon_flags[i].setVisibility(View.VISIBLE);
			} else {
				ship_icon_flags[i].setVisibility(View.GONE);
			}
		}
		for (int i = 0; i < ship_icon_huobans.length; i++) {
			ship_icon_huobans[i].setBackgroundResource(R.drawable.button03__selector);
		}
		ship_icon_shui.setBackgroundResource(R.drawable.button03__selector);
		ship_icon_yu.setBackgroundResource(R.drawable.button03__selector);
		ship_icon_xianhua.setBackgroundResource(R.drawable.button03__selector);
		ship_icon_yima.setBackgroundResource(R.drawable.button03__selector);
		for (int i = 0; i < ship_icon_xingfas.length; i++) {
			ship_icon_xingfas[i].setBackgroundResource(R.drawable.button03__selector);
		}
		for (int i = 0; i < ship_icon_yuwangs.length; i++) {
			ship_icon_yuwangs[i].setBackgroundResource(R.drawable.button03__selector);
		}
		for (int i = 0; i < ship_icon_chikes.length; i++) {
			ship_icon_chikes[i].setBackgroundResource(R.drawable.button03__selector);
		}
		ship_icon_tiaoyu.setBackgroundResource(R.drawable.button03__selector);
	}

	/**
	 * Any request that returns result code 1 counts as a return from the profile editor. If the
	 * editor reports a change, the new profile is loaded and fetched. Otherwise, when there is no
	 * profile at all, the screen closes after 200 ms through message 5.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1){
			MobclickAgent.onEvent(this, "boat_setBazi");
			if (data.getBooleanExtra("change",false)){
				updata(null);
			}else{
				if (userInfo == null){
					Message msg = handler.obtainMessage();
					msg.what = 5;
					handler.sendMessageDelayed(msg, 200);
				}
			}
		}
	}

	/**
	 * Unregisters from EventBus, pairing with setUpViewAndData, and clears isRun so a worker that
	 * has not yet begun its pass skips it.
	 */
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (isRun){
			isRun = false;
		}
		super.onDestroy();
		System.gc();
	}
	/**
	 * Set by the first-recharge event. The next back press shows the recharge notice instead of
	 * leaving.
	 */
	boolean firstChargeSuccess = false;
	/**
	 * Handles string events on the main thread. "5" reloads the profile, from the account when
	 * logged in and from SPUtil's lock string otherwise. The recharge action only sets the flag
	 * that onBackPressed reads.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(String str) {
		switch (str){
			case "5":
				if (UserUtils.isLanded(this)){
					updata(UserUtils.getUserstring(this));
				}else{
					updata(SPUtil.getLockUserStr());
				}
				break;
			case "com.talvirio.bazi.recharge_success_first":
				firstChargeSuccess = true;
				break;
		}
	}
	/**
	 * Tag 6 carries a new profile string, and an empty one is ignored. No thread mode is given, so
	 * EventBus delivers this on the posting thread.
	 */
	@Subscribe
	public void onEvent(EventMessage eventMessage){
		switch (eventMessage.getTag()) {
			case 6:
				String message = eventMessage.getMessage();
				if (!StringUtils.isEmpty(message)){
					updata(message);
				}
				break;
		}
	}

	/**
	 * Back works in three steps. A pending first-recharge notice is shown first; next, an open
	 * analysis drawer is closed; only then does the screen leave with the right-push transition.
	 */
	@Override
	public void onBackPressed() {
		if (firstChargeSuccess){
			firstChargeSuccess = false;
			Constants.showFirstRechargeSuccess(this);
		}else{
			if (rl_drawer_content_marriager.getVisibility() == View.VISIBLE){
				rl_drawer_content_marriager.setVisibility(View.GONE);
			}else{
				super.onBackPressed();
				if (isRun){
					isRun = false;
				}
				GreenFortuBoatResult.this.overridePendingTransition(
						R.anim.day_push_right_in01, R.anim.day_push_right_out);
				finish();
				System.gc();
			}
		}
	}

	/**
	 * Runs one fetch pass off the main thread. It looks up the stored extra value for the profile,
	 * calls the ship web service, and posts the reply as message 1 stamped with the fetch id it
	 * started with.
	 */
	Runnable run = new Runnable() {

		@Override
		public void run() {
			// Both values are read once at the start, so a later updata or fetch changes neither
			// what this request sends nor how its reply is matched.
			final int id = fetchId;
			final String user = userInfo;
			// One pass only: the loop breaks at the end, and only the latest fetch clears isRun.
			// Clearing isRun elsewhere only prevents a pass that has not started; a request
			// already sent still posts message 1.
			while (isRun) {
				XiYongManage am = new XiYongManage(GreenFortuBoatResult.this);
				String wuXiong = am
							.queryWuXiong(user);
				am.closeDb();
				SharedPreferences shareCar = GreenFortuBoatResult.this.getSharedPreferences(
						"shareCar", Context.MODE_PRIVATE);
				shareCar.getString("CarYear", "2017");
				// An empty or missing value is sent as "", so the service call always gets a
				// string.
				if (StringUtils.isEmpty(wuXiong)) {
					wuXiong = "";
				}
				String result = WebServiceData.GetShipByShouDong(GreenFortuBoatResult.this, user, wuXiong,"0");
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				message.setData(bundle);
				message.what = 1;
				message.arg1 = id;
				handler.sendMessage(message);
				// An older thread that finishes late leaves isRun alone, so a newer thread that
				// has not yet reached its loop still runs.
				if (id == fetchId) {
					isRun = false;
				}
				break;
			}
		}
	};

}
