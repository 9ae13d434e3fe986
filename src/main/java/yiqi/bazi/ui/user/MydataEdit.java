/*
 * The activity shows and edits the signed-in member's profile: name, gender, birth data, QQ
 * number, email, phone binding and avatar. init reads the stored user record and splits its
 * pipe-delimited info string. The split fields fill a birth label, a view tag holding the raw
 * fields, and a UsingBean for the calendar dialog. Submitting runs MemberInfoUpdate on a worker
 * thread only when a field changed; its reply reaches myHandler as message 3, parseData then
 * starts relationDelRun, and that reply comes back as message 4 to praseDelData, which saves and
 * closes. Avatar photos go through SavePic, which uploads the cropped file and then sends the
 * returned name in a second profile update.
 */
package yiqi.bazi.ui.user;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.GlideEngine;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.PictureSelectorHelper;
import yiqi.bazi.utils.StringUtil;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.webservice.LoginRegist;
import yiqi.bazi.webservice.ThirdPartUtil;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * The OPEN_TYPE extra decides how the screen closes after a successful save: 0 just goes back, 2
 * returns result code 1, and any other value returns RESULT_OK.
 */
public class MydataEdit extends BaseActivity implements View.OnClickListener {
	public static final String OPEN_TYPE = "type";
	public static final String UPLOAD_URL = "";
	/**
	 * No OPEN_TYPE extra is added here, so type stays 0 and a successful save simply goes back.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, MydataEdit.class));
	}

	private ImageView mydata_edit_return, mydata_MemberPhoto;
	private TextView binding_phone, mydata_edit_name, mydata_edit_id,
			mydata_edit_birth, switch_icon, mydata_edit_email, mydata_edit_phone;
	private RadioGroup mydata_gender_group;
	SharedPreferences share;
	private EditText mydata_edit_qq;
	private Button memberinformation_submit;

	static String[] dizhis = { "子", "丑", "丑", "寅", "寅", "卯",
			"卯", "辰", "辰", "巳", "巳", "午", "午", "未", "未", "申", "申", "酉", "酉",
			"戌", "戌", "亥", "亥", "子" };
	private static final int CAMERA_REQUEST_CODE = 101;
	private static final int WRITE_EXTERNAL_REQUEST_CODE = 102;
	private static final int PHOTO_REQUEST_CAREMA = 103;
	private static final int PHOTO_REQUEST_GALLERY = 104;
	private static final int PHOTO_REQUEST_CUT = 105;
	private ProgressDialog proDialog;
	/**
	 * isUpdata and isPic guard the worker loops in MemberInfoUpdate and SavePic. Each loop body
	 * runs once and clears its flag, and isclolse clears both flags when the screen is left.
	 */
	private boolean isUpdata = false, isPic = false;
	/**
	 * Refreshed in onResume. A positive value means a phone is bound, so the binding button opens
	 * UnbindPhone instead of BindingPhone.
	 */
	private int IsMobileEffective;
	/**
	 * gender.name() writes these constant names straight into the info string, and init compares
	 * split[1] against the name 男.
	 */
	public enum genderEnum {
		男, 女
	}

	private genderEnum gender;
	private UsingBean bean;
	ShowCalendarDialog caDialog;
	/**
	 * userName, userStr and userQq hold the last saved values. getContent compares the form
	 * against them, and they are replaced only after the server reports success.
	 */
	private String userName, userPhone, userStr, userQq, userSex, MemberId,
			MainMemberId, userBirth, appacater;
	private int type = 0;
	/**
	 * The pending values are captured at submit time and copied into the saved fields by parseData
	 * only when Status is 1.
	 */
	private String pendingName, pendingQq, pendingStr;
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.mydata_edit);
		setTitleVisibility(View.GONE);
		// This registration pairs with the unregister in onDestroy. EventBus rejects a subscriber
		// without any @Subscribe method, and the empty onEvent meets that rule.
		EventBus.getDefault().register(this);
		type = getIntent().getIntExtra(OPEN_TYPE, 0);
		MobclickAgent.onEvent(this, "OpenMydataEdit");
		init();
		setProgressVisibility(View.GONE);
	}

	private void init() {
		mydata_edit_return = (ImageView) findViewById(R.id.mydata_edit_return);
		mydata_MemberPhoto = (ImageView) findViewById(R.id.mydata_MemberPhoto);
		mydata_edit_name = (TextView) findViewById(R.id.mydata_edit_name);
		mydata_edit_id = (TextView) findViewById(R.id.mydata_edit_id);
		mydata_edit_birth = (TextView) findViewById(R.id.mydata_edit_birth);
		switch_icon = findViewById(R.id.switch_icon);
		mydata_gender_group = (RadioGroup) findViewById(R.id.mydata_gender_group);
		mydata_edit_email = (TextView) findViewById(R.id.mydata_edit_email);
		mydata_edit_phone = (TextView) findViewById(R.id.mydata_edit_phone);
		binding_phone = (TextView) findViewById(R.id.binding_phone);
		mydata_edit_qq = (EditText) findViewById(R.id.mydata_edit_qq);
		memberinformation_submit = (Button) findViewById(R.id.memberinformation_submit);

		// The ShareLoginTag preferences supply Email, Qq and Mobile here, and later receive Name,
		// Qq, Userstring, Mobile and Appavatar after saves.
		share = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
		UserData userdata = UserUtils.getUserData(this);
		MainMemberId = UserUtils.getLastMemberId(this);
		MemberId = UserUtils.getMemberId(this);
		caDialog = new ShowCalendarDialog();
		mydata_edit_id.setText(MemberId);
		appacater = userdata.getAppacater();
		// appacater must be read before this call, because showAvatar loads whatever it holds.
		showAvatar();
		userStr = userdata.getUserInfo();
		if (userStr != null && !"".equals(userStr.trim())) {
			// The info string uses the layout that getContent builds: index 0 is the name, 1 the
			// gender, and 2 through 8 the birth fields. It needs at least nine fields, and indexes
			// 3 to 6 must parse as integers. For example, "Ann|女|X|1990|5|12|8|a|b" gives the
			// label "X1990年 5月12日8时".
			String[] split = userStr.split("\\|");
			userBirth = split[2] + split[3] + "年 " + split[4] + "月" + split[5] + "日"
					+ split[6] + "时";
			mydata_edit_birth.setText(userBirth);
			// getContent reads this tag back as the birth part of the info string, so it must keep
			// the seven raw fields joined by "|".
			mydata_edit_birth.setTag(split[2] + "|" + split[3] + "|" + split[4]
					+ "|" + split[5] + "|" + split[6] + "|" + split[7] + "|"
					+ split[8]);
			userSex = split[1];
			bean = new UsingBean();
			bean.setCal(split[2] + "");
			bean.setSex(userSex);
			bean.setYear(Integer.parseInt(split[3] + ""));
			bean.setMonth(Integer.parseInt(split[4] + ""));
			bean.setDay(Integer.parseInt(split[5] + ""));
			bean.setHour(Integer.parseInt(split[6] + ""));
			// Any stored value other than 男 selects the girl button.
			if ("男".equals(userSex)) {
				mydata_gender_group.check(R.id.mydata_gender_boy);
				gender = genderEnum.男;
			} else {
				mydata_gender_group.check(R.id.mydata_gender_girl);
				gender = genderEnum.女;
			}
		} else {
			// With no stored info, the birth field defaults to the current time and gender
			// defaults to 男. bean stays null and is passed to the calendar dialog as null.
			String stringNowNianYueRiShi = MyDate.getStringNowNianYueRiShi();
			String now = MyDate.getTimeForServer();
			mydata_edit_birth.setText(stringNowNianYueRiShi);
			mydata_edit_birth.setTag(now);
			gender = MydataEdit.genderEnum.男;
		}
		userName = userdata.getUserName();
		mydata_edit_name.setText(userName);
		mydata_edit_email.setText(share.getString("Email", ""));
		userQq = share.getString("Qq", "");
		// The QQ field stays blank when the stored value is empty or the literal text "null" in
		// any letter case.
		if (!StringUtils.isEmpty(userQq)) {
			if (!"null".equalsIgnoreCase(userQq)) {
				mydata_edit_qq.setText(userQq);
			}
		}
		mydata_edit_return.setOnClickListener(this);
		mydata_edit_birth.setOnClickListener(this);
		mydata_MemberPhoto.setOnClickListener(this);
		binding_phone.setOnClickListener(this);
		memberinformation_submit.setOnClickListener(this);
		// The check() calls above run before this listener exists, which is why init also sets
		// gender directly. From here on, the listener keeps gender in step with the buttons.
		mydata_gender_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.mydata_gender_boy) {
					gender = genderEnum.男;
				} else {
					gender = genderEnum.女;
				}
			}
		});
		// The switch icon appears only when Constants.TextRootUser accepts MainMemberId, and
		// onClick checks the same condition again before opening SwitchUserActivity.
		if (Constants.TextRootUser(MainMemberId)) {
			switch_icon.setVisibility(View.VISIBLE);
			switch_icon.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.binding_phone:
			if (IsMobileEffective > 0) {
				startActivity(new Intent(this, UnbindPhone.class));
				overridePendingTransition(R.anim.push_left_in,
						R.anim.day_push_left_out);
			} else {
				startActivity(new Intent(this, BindingPhone.class));
				overridePendingTransition(R.anim.push_left_in,
						R.anim.day_push_left_out);
			}
			break;
		case R.id.memberinformation_submit: // 用户选择提交按钮
			// isCache is cleared on every press, even when getContent then finds nothing changed.
			SharedPreferences fileShare = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
			fileShare.edit().putBoolean("isCache", false).commit();

			getContent();
			break;
		case R.id.mydata_MemberPhoto:
			// 头像 上传图像
			new DialogUtil().chooseImgDialog(this, new DialogUtil.DialogCallBack() {
				@Override
				public void onSure(String context, int type) {
					// Choice 0 opens camera capture and choice 1 opens the gallery; any other
					// value does nothing.
					if (type == 0) takePic();
					else if (type == 1) selectPic();
				}
			});
			break;
		// The dialog receives the birth TextView and the current bean, which is null when no info
		// was stored.
		case R.id.mydata_edit_birth:
			// 设置生辰八字
			caDialog.initView(this, mydata_edit_birth, bean, false);
			break;
		case R.id.mydata_edit_return:
			onBackPressed();
			break;
		case R.id.switch_icon:
			if (Constants.TextRootUser(MainMemberId)) {
				startFoActivity(SwitchUserActivity.class);
			}
			break;

		default:
			break;

		}

	}

	RxPermissions permissions=new RxPermissions(this);

	/**
	 * Opens the camera only if the camera permission is granted; otherwise it shows a toast asking
	 * for permission.
	 */
	private void requestCaremaPermission(){
		permissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean aBoolean) throws Exception {
				if (aBoolean) {
					takePic();
				}else {
					ToastUtils.showShort("请同意权限申请");
				}
			}
		});
	}

	private void requestReadPermission(){
		// With several permissions, RxPermissions' request emits a single boolean that is true
		// only when all of them are granted.
		permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean aBoolean) throws Exception {
				if (aBoolean) {
					selectPic();
				}else {
					ToastUtils.showShort("请同意权限申请");
				}
			}
		});
	}

	/**
	 * Refreshes the chat SDK's cached user info for "user" plus MemberId, so the new name and
	 * avatar show up there. A bare avatar file name is first prefixed with the fixed image path;
	 * full http or https URLs are left as they are.
	 */
	private void update() {
		if (RongIM.getInstance() != null) {
			if(appacater!=null&&!"".equals(appacater)){
				if (!appacater.startsWith("http://")&&!appacater.startsWith("https://")){
					appacater = "http://wap.avatar-host.example/images/user/"+appacater;
				}
			}
			RongIM.getInstance().refreshUserInfoCache(new UserInfo("user"+MemberId, userName,
					appacater != null ? Uri.parse(appacater) : null));
		}
	}

	private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

	/**
	 * Opens the gallery for a single image with preview and cropping. isDirectReturnSingle returns
	 * the result as soon as one image is picked.
	 */
	private void selectPic() {
		selectorStyle = PictureSelectorHelper.getStyle(getApplication());
		PictureSelector.create(this)
				.openGallery(SelectMimeType.ofImage())
				.setSelectorUIStyle(selectorStyle)
				.setMaxSelectNum(1)
				.setImageEngine(GlideEngine.createGlideEngine())
				.isPreviewImage(true)
				.isDisplayCamera(false)
				.setCropEngine(new PictureSelectorHelper.ImageCropEngine(getApplication(), selectorStyle))
				.isDirectReturnSingle(true)
				.setSelectionMode(SelectModeConfig.SINGLE)
				.forResult(new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(ArrayList<LocalMedia> result) {
						for (LocalMedia media : result) {
							// When the library reports no size, the width and height are read from
							// the file. The upload itself uses the cropped path, and each returned
							// item starts its own upload.
							if (media.getWidth() == 0 || media.getHeight() == 0) {
								if (PictureMimeType.isHasImage(media.getMimeType())) {
									MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getApplication(), media.getPath());
									media.setWidth(imageExtraInfo.getWidth());
									media.setHeight(imageExtraInfo.getHeight());
								} else if (PictureMimeType.isHasVideo(media.getMimeType())) {
									MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getApplication(), media.getPath());
									media.setWidth(videoExtraInfo.getWidth());
									media.setHeight(videoExtraInfo.getHeight());
								}
							}
							uploadImgs(media.getCutPath());
						}
					}

					@Override
					public void onCancel() {

					}
				});
	}

	/**
	 * Does the same as selectPic, but takes the image from the camera instead of the gallery.
	 */
	private void takePic() {
		selectorStyle = PictureSelectorHelper.getStyle(getApplication());
		PictureSelector.create(this)
				.openCamera(SelectMimeType.ofImage())
				.setCropEngine(new PictureSelectorHelper.ImageCropEngine(getApplication(), selectorStyle))
				.forResult(new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(ArrayList<LocalMedia> result) {
						for (LocalMedia media : result) {
							if (media.getWidth() == 0 || media.getHeight() == 0) {
								if (PictureMimeType.isHasImage(media.getMimeType())) {
									MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getApplication(), media.getPath());
									media.setWidth(imageExtraInfo.getWidth());
									media.setHeight(imageExtraInfo.getHeight());
								} else if (PictureMimeType.isHasVideo(media.getMimeType())) {
									MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getApplication(), media.getPath());
									media.setWidth(videoExtraInfo.getWidth());
									media.setHeight(videoExtraInfo.getHeight());
								}
							}
							uploadImgs(media.getCutPath());
						}
					}

					@Override
					public void onCancel() {

					}
				});
	}

	private void uploadImgs(String path) {
		proDialog = ProgressDialog.show(this, null,
				getString(R.string.loading), true, true);
		// isPic must be true before the thread starts, or SavePic's loop would not run at all. The
		// dialog is cancelable and is dismissed in SavePic's finally block.
		isPic = true;
		new Thread(new SavePic(path)).start();
	}

	/**
	 * 提交用户资料修改
	 */
	private void getContent() {
		String name = mydata_edit_name.getText().toString();
		String userBirth = mydata_edit_birth.getTag().toString();
		String qq = mydata_edit_qq.getText().toString();
		// The string layout name|gender|birthTag mirrors what init splits, for example
		// "Ann|女|X|1990|5|12|8|a|b". Email and phone are not part of the comparison.
		String userInfo = name + "|" + gender.name() + "|"
				+ userBirth;
		// 判断是否修改
		boolean isUpdated = false;
		pendingName = name;
		pendingStr = userInfo;
		pendingQq = qq;
		if (!name.equals(userName)) {
			isUpdated = true;
		}
		if (!userInfo.equals(userStr)) {
			isUpdated = true;
		}
		if (!qq.equals(userQq)) {
			isUpdated = true;
		}
		if (isUpdated) {
			if (CheckNet.isNetworkConnected(this)) {
				// isUpdata is set before the thread starts so the loop runs once. The waiting
				// dialog stays open until parseData or praseDelData dismisses it.
				isUpdata = true;
				MemberInfoUpdate memberInfoUpdate = new MemberInfoUpdate(name,
						qq, userInfo);
				new Thread(memberInfoUpdate).start();
				WaitingDialog.show(this);
			} else {
				// 如果无网络连接
				Toast.makeText(this,
						"没有可用的网络连接，请检查网络设置",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			com.blankj.utilcode.util.ToastUtils.showLong("您尚未修改任何信息");
		}
	}

	/**
	 * 用户资料修改异步线程
	 */
	class MemberInfoUpdate implements Runnable {
		private String name;
		private String qq;
		private String userString;

		MemberInfoUpdate(String name, String qq, String userString) {
			this.name = name;
			this.qq = qq;
			this.userString = userString;

		}

		@Override
		public void run() {
			// The loop runs at most once because the flag is cleared at the end. If isclolse
			// clears the flag before the thread reaches this point, no request is sent.
			while (isUpdata) {
				String updateJson = LoginRegist.MemberInfoUpdate(
						MydataEdit.this, MemberId, "", name, qq, "",
						userString, "", "");
				// The reply goes to the main thread as message 3. A null reply is still sent, and
				// parseData treats it as a failure.
				Message message = myHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", updateJson);
				message.setData(bundle);
				message.what = 3;
				myHandler.sendMessage(message);
				isUpdata = false;
			}
		}
	}

	protected void parseData(String result) {
		if (result == null) {
			myHandler.sendEmptyMessage(2);
			WaitingDialog.dismiss();
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			int sign = jsonObject.optInt("Status");
			// A missing or non-numeric Status reads as 0 through optInt and falls through to the
			// failure path.
			if (sign == 1) {
				int practice = jsonObject.optInt("UserPractice");
				String practiceLevel = jsonObject.optString("PracticeLevel");
				String unit = jsonObject.optString("PracticeLevel2");
				boolean isUpgrade = jsonObject.optBoolean("IsUpgrade");
				UserUtils.setPractice(MydataEdit.this, practice,
						practiceLevel, unit, isUpgrade, "MydataEdit");
				// The saved values change only here, so a failed save keeps the old values for the
				// next comparison in getContent.
				userName = pendingName;
				userStr = pendingStr;
				userQq = pendingQq;
				UserUtils.putUserInfo(this, userStr);
				if (CheckNet.isNetworkConnected(this)) {
					// The flag is set before execute so relationDelRun's loop runs once. The early
					// return leaves the waiting dialog open for praseDelData.
					isDelRun = true;
					ThreadPoolManager.getsInstance().execute(relationDelRun);
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Every path except a started delete (no network, Status other than 1, bad JSON) fails.
		myHandler.sendEmptyMessage(2);
		WaitingDialog.dismiss();
	}

	private boolean isDelRun = false;
	/**
	 * Calls memberRelationshipDetaildelete with 0 and passes the result back as message 4,
	 * including a null result.
	 */
	private Runnable relationDelRun = new Runnable() {

		@Override
		public void run() {
			while (isDelRun) {
				String result = SharedWebServerData.memberRelationshipDetaildelete(MydataEdit.this, 0);
				Message message = myHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				message.setData(bundle);
				message.what = 4;
				myHandler.sendMessage(message);
				isDelRun = false;
			}
		}
	};

	/**
	 * Any non-null result counts as success, and its content is not parsed. userPhone here is the
	 * value onResume last read from preferences.
	 */
	private void praseDelData(String result) {
		if (result == null) {
			myHandler.sendEmptyMessage(2);
			WaitingDialog.dismiss();
			return;
		}
		myHandler.sendEmptyMessage(1);
		UserUtils.putIsUpdateBazi(this, true);
		share = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
		share.edit().putString("Mobile", userPhone).putString("Name", userName)
				.putString("Qq", userQq).putString("Userstring", userStr)
				.commit();
		// setResult must come before onBackPressed, because onBackPressed calls finish and a
		// result set after that would not be delivered.
		if (type == 0) {
			onBackPressed();
		} else {
			Intent intent = getIntent();
			if (type == 2) {
				setResult(1, intent);
			} else {
				setResult(RESULT_OK, intent);
			}
			onBackPressed();
		}
		WaitingDialog.dismiss();
	}

	/**
	 * The Handler is created while the activity is being built, so it uses the main looper and its
	 * cases can touch views. Cases 3 and 4 move worker results onto this thread.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			String result = null;
			switch (msg.what) {
			case 1:
				Intent intent = new Intent().setAction("android.intent.action.UP_DATA");
				sendBroadcast(intent);
				Constants.upMainYunShi = true;
				update();
				showAvatar();
				Toast.makeText(MydataEdit.this, "修改成功", Toast.LENGTH_SHORT)
						.show();

				// This posts the string "3" to EventBus subscribers. This activity's own onEvent
				// receives String events too, but ignores them.
				EventBus.getDefault().post("3");
				break;
			case 2:
				Toast.makeText(MydataEdit.this, "修改失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case 3:
				result = msg.getData().getString("result");
				parseData(result);
				break;
			case 4:
				result = msg.getData().getString("result");
				praseDelData(result);
				break;
			default:
				break;
			}
		};
	};

	// 图片显示的方法
	private void showAvatar() {
		// The startsWith check keeps an already prefixed name from being prefixed twice when
		// showAvatar and update both run.
		if (!StringUtils.isEmpty(appacater)) {
			if (!appacater.startsWith("http://")&&!appacater.startsWith("https://")){
				appacater = "http://wap.avatar-host.example/images/user/"+appacater;
			}
			Glide.with(this).load(appacater).into(mydata_MemberPhoto);
		}
	}

	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.head_portrait01) // 设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.mipmap.head_portrait01)// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.mipmap.head_portrait01) // 设置图片加载或解码过程中发生错误显示的图片
			.cacheInMemory(false) // 设置下载的图片是否缓存在内存中
			.cacheOnDisk(false) // 设置下载的图片是否缓存在SD卡中
			.build(); // 创建配置过得DisplayImageOption对象

	class SavePic implements Runnable {
		private String url;

		SavePic(String url) {
			this.url = url;
		}

		@Override
		public void run() {

			while (isPic) {
				try {
					String result = ThirdPartUtil.uploadFile(
							UrlIntrface.GetUrl2("UploadUserImage"), url);
					// An empty reply fails fast. The return inside try still runs the finally
					// block, so the dialog closes and isPic is cleared.
					if (result == null || "".equals(result)) {
						myHandler.sendEmptyMessage(2);
						return;
					}
					// Keeps the text from the first "{" to the first "}", so only a flat JSON
					// object survives. With no brace, substring throws, and the catch below reports
					// the failure.
					result = result.substring(result.indexOf("{"),
							result.indexOf("}") + 1);
					JSONObject jsonObject = new JSONObject(result);
					// getString turns a numeric Status into text, so both 1 and "1" match.
					if ("1".equals(jsonObject.getString("Status"))) {
						appacater = jsonObject.getString("Name");
						// The second update sends only the new avatar name, with the other profile
						// fields left empty. A null or malformed reply makes the JSONObject
						// constructor throw, and the catch reports the failure.
						String pushdata = LoginRegist.MemberInfoUpdate(
								MydataEdit.this, MemberId, "", "", "", "", "",
								"", appacater);
						JSONObject parseStatus = new JSONObject(pushdata);
						int status = parseStatus.optInt("Status");
						if (status == 1) {
							int practice = parseStatus.optInt("UserPractice");
							String practiceLevel = parseStatus
									.optString("PracticeLevel");
							String unit = parseStatus.optString("PracticeLevel2");
							boolean isUpgrade = parseStatus.optBoolean("IsUpgrade");
							UserUtils.setPractice(MydataEdit.this, practice,
									practiceLevel, unit, isUpgrade,
									"MydataEdit");
							// Message 1 makes the main thread reload the avatar and refresh the
							// chat cache from appacater.
							myHandler.sendEmptyMessage(1);
							share = getSharedPreferences("ShareLoginTag",
									MODE_PRIVATE);
							share.edit()
									.putString("Appavatar", appacater)
									.commit();
						} else {
							myHandler.sendEmptyMessage(2);
						}
					} else {
						myHandler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					KLog.e("加载异常:" + appacater);
					e.printStackTrace();
					myHandler.sendEmptyMessage(2);
				} finally {
					// finally runs on every path, including the early return and exceptions, so
					// the dialog always closes and the loop ends after one pass.
					if (proDialog != null) {
						proDialog.dismiss();
						proDialog = null;
					}
					isPic = false;
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// These lines run on every resume, so a phone bound or unbound in BindingPhone or
		// UnbindPhone shows up when the user returns.
		IsMobileEffective = UserUtils.getIsMobileEffective(MydataEdit.this);
		share = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
		userPhone = share.getString("Mobile", "");
		mydata_edit_phone.setText(StringUtil.dealPhone(userPhone));
		if (IsMobileEffective > 0) {
			binding_phone.setText("解绑>>");
		} else {
			binding_phone.setText("绑定>>");
		}
	}

	/**
	 * Clearing both flags makes a worker that has not yet entered its loop skip its request.
	 */
	private void isclolse() {
		if (isUpdata) {
			isUpdata = false;
		}
		if (isPic) {
			isPic = false;
		}
	}

	@Override
	public void onBackPressed() {
		// praseDelData also calls this method to close the screen after saving. The flags are
		// cleared and finish is called after the slide animation is set.
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01,
				R.anim.day_push_right_out);
		isclolse();
		finish();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEvent(String position) {

	}
}
