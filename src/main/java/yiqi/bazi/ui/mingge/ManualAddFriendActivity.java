/*
 * Lets the user enter a friend's name, gender and birth data plus an optional avatar, then either
 * hands the result back to the caller or posts it to the server. The avatar comes from a camera
 * thumbnail or from a gallery pick sent through a crop screen. The local file is uploaded by
 * SavePic on a pool thread, and the reply comes back through myHandler as message 1, where
 * parseData swaps imageUrl for the server path. Saving goes through verification, which refuses
 * while an upload is pending (isPic) or has failed (choosePicType 2). When open_type is 0 the data
 * is returned as a RenjiBean; otherwise FriendAddRun posts it and message 2 is handled by
 * addParseData.
 */
package yiqi.bazi.ui.mingge;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.camera.CropImageIntentBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.common.CustomDialog;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.webservice.ThirdPartUtil;
import yiqi.bazi.widgets.AuthDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.RenjiBean;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class ManualAddFriendActivity extends BaseActivity implements View.OnClickListener, CustomDialog.MyDialogInterface {
	private RadioGroup user_gender_group;
	enum  genderEnum{男,女};
	private genderEnum gender = genderEnum.男;
	private Button save_user;
	private EditText user_name;
	private TextView user_birth;
	/**
	 * Holds either a remote http(s) URL (after a successful upload or from edit extras) or a local
	 * file path; initView picks the loader scheme from this distinction.
	 */
	private String imageUrl = "";//头像地址
	public static final String USERINFO = "userInfo";
	public static final String EDIT = "edit";
	public static final String HEADURL = "headUrl";
	public static final String OPEN_TYPE = "open_type";
	/**
	 * Result code set by addParseData after the server accepts the friend, so the caller can tell
	 * a server add from a plain RESULT_OK return.
	 */
	public static final int ADD_DATA_MANUAL = 12; // 添加数据类型
	private boolean isEdit = false;
	private Dialog mDialog;
	private static final int CAMERA_REQUEST_CODE = 101;
	private static final int WRITE_EXTERNAL_REQUEST_CODE = 102;


	private static final int PHOTO_REQUEST_CAREMA = 103;//拍照
	private static final int PHOTO_REQUEST_GALLERY = 104;//从相册中选择
	private static final int PHOTO_REQUEST_CUT = 105;
	private CircleImageView user_icon;//头像
	/**
	 * Kept as a field so onDestroy can cancel the same task on the thread pool.
	 */
	SavePic savePicRun = null;
	/**
	 * Stub, empty and failure images are all the same default avatar, and both caches are off so a
	 * re-chosen local file is reloaded rather than served stale.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.mipmap.renji_renji_txmale2)
			.showImageForEmptyUri(R.mipmap.renji_renji_txmale2)
			.showImageOnFail(R.mipmap.renji_renji_txmale2).cacheInMemory(false)
			.cacheOnDisc(false).displayer(new RoundedBitmapDisplayer(360))
			.build();
	File  croppedImageFile2;
	private ShowCalendarDialog caDialog;
	private String memberId = "0";
	/**
	 * True from updataPic until SavePic finishes; verification blocks saving while it is set.
	 */
	private boolean isPic = false;
	/**
	 * Loop guard for FriendAddRun; cleared by closeeRun on destroy.
	 */
	private boolean isRun = false;
	/**
	 * 0 means no new avatar chosen, 1 uploaded, 2 upload failed or no network; only 2 blocks
	 * saving.
	 */
	private int choosePicType = 0;
	private android.widget.ImageView user_icon2;
	/**
	 * Created on the UI thread, so both worker threads post their replies here and parsing and
	 * view updates run on the main thread; what 1 is an avatar upload reply, 2 a friend-add reply.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			Bundle bundle;
			switch (msg.what) {
				case 1:
					bundle = msg.getData();
					String result = bundle.getString("result");
					parseData(result);
					break;

				case 2:
					bundle = msg.getData();
					String result2 = bundle.getString("result");
					addParseData(result2);
					break;

				default:
					break;
			}

		}
	};
	private int openType;

	/**
	 * An empty or null reply counts as a failed upload, the same as a non-"1" Status.
	 */
	private void parseData(String result) {
		if (result == null || "".equals(result)) {
			updateError();
			return;
		}
		String icon = "";
		try {
			// Keeps the text from the first '{' to the first '}' inclusive, so only a flat object
			// survives; for example "<x>{\"Status\":\"1\",\"Name\":\"a.jpg\"}</x>" becomes just
			// the braces part.
			result = result.substring(result.indexOf("{"), result.indexOf("}") + 1);
			JSONObject jsonObject = new JSONObject(result);
			int practiceLevel = jsonObject.optInt("UserPractice");
			String practiceTitle = jsonObject.optString("PracticeLevel");
			String practiceTitle2 = jsonObject.optString("PracticeLevel2");
			boolean upgrade = jsonObject.optBoolean("IsUpgrade");
			System.out.println("修改行值2: 22");
			// Practice values are stored before Status is checked, so they are saved even when the
			// upload itself is reported as failed.
			UserUtils.setPractice(ManualAddFriendActivity.this, practiceLevel, practiceTitle, practiceTitle2, upgrade,"ManualAddFriendAcitity");
			// getString throws when Status or Name is absent, which lands in the catch and marks
			// the upload failed.
			String status = jsonObject.getString("Status");
			if ("1".equals(status)) {
				ToastUtil.showShortToast("头像上传成功");
				choosePicType = 1;
				setProgressVisibility(View.GONE);
				icon = jsonObject.getString("Name");
				imageUrl = "http://img.example/images/user/" + icon;
			} else {
				updateError();
			}
		} catch (JSONException e) {
			updateError();
			e.printStackTrace();
		}

	}

	/**
	 * Marks the avatar as failed so verification refuses to save until a new picture uploads
	 * successfully.
	 */
	private void updateError() {
		choosePicType = 2;
		setProgressVisibility(View.GONE);
		ToastUtil.showShortToast("头像上传失败,请重新上传");
	}

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_friend);
		memberId = UserUtils.getMemberId(this);
		getIntentData();
		initView();
		setProgressVisibility(View.GONE);
	}

	/**
	 * Must run before initView, which reads isEdit, userInfo and imageUrl to prefill the form.
	 */
	private void getIntentData(){
		openType = this.getIntent().getIntExtra(OPEN_TYPE, 0);
		isEdit = this.getIntent().getBooleanExtra(EDIT, false);
		if(isEdit){
			userInfo = this.getIntent().getStringExtra(USERINFO);
			imageUrl = this.getIntent().getStringExtra(HEADURL);
		}
	}

	private String userInfo;

	private void initView() {
		setTitleContent("添加好友信息", View.GONE,View.GONE);
		ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
		user_icon2 = (android.widget.ImageView) ViewUtls.find(this, R.id.user_icon2);
		user_icon2.setVisibility(View.VISIBLE);
		user_gender_group = (RadioGroup) ViewUtls.find(this, R.id.user_gender_group);
		user_name = (EditText) ViewUtls.find(this, R.id.user_name);
		user_birth = (TextView) ViewUtls.find(this, R.id.user_birth);
		save_user = (Button) ViewUtls.find(this, R.id.save_user);
		ViewUtls.find(this, R.id.ll_phone).setVisibility(View.GONE);
		ViewUtls.find(this, R.id.ll_family).setVisibility(View.GONE);
		ViewUtls.find(this, R.id.add_friend_text).setVisibility(View.GONE);
		ViewUtls.find(this, R.id.user_icon).setVisibility(View.GONE);
		ViewUtls.find(this, R.id.synchronize_buaiKu).setVisibility(View.GONE);

		user_icon2.setOnClickListener(this);
		user_birth.setOnClickListener(this);
		save_user.setOnClickListener(this);
		user_gender_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.user_gender_boy) {
							gender = genderEnum.男;
						} else {
							gender = genderEnum.女;
						}
					}
				});
		caDialog = new ShowCalendarDialog();
		// 初始化照片对话框
		mDialog = new CustomDialog(this, "照相", true, "相册", true, this);
		//绑定数据
		if(isEdit){
			if(userInfo != null && !"".equals(userInfo)){
				// The pipe is escaped because split takes a regex; fields are name, gender, then
				// the birth fields at indexes 2 to 8.
				String[] userInfoTemp = userInfo.split("\\|");
				if(userInfoTemp.length > 0){
					user_name.setText(userInfoTemp[0]);
					if(userInfoTemp.length > 1){
						if("男".equals(userInfoTemp[1].toString())){
							user_gender_group.check(R.id.user_gender_boy);
							gender = genderEnum.男;
						}else{
							user_gender_group.check(R.id.user_gender_girl);
							gender = genderEnum.女;
						}
					}if(userInfoTemp.length > 8){
						String date = userInfoTemp[2] + userInfoTemp[3] + "年" ;
						date += userInfoTemp[4] + "月" + userInfoTemp[5] + "日";
						date += Constant.dizhis[Integer.parseInt(userInfoTemp[6])] + "时";
						user_birth.setText(date);
						// The tag keeps fields 2 to 8 joined by pipes, and verification appends it
						// after name and gender to rebuild the same nine-field string.
						user_birth.setTag( userInfoTemp[2] + "|" + userInfoTemp[3] + "|" + userInfoTemp[4] + "|" + userInfoTemp[5] + "|" + userInfoTemp[6] + "|" + userInfoTemp[7]+ "|" + userInfoTemp[8]);
					}
				}
			}
		}
		if (imageUrl != null && !"".equals(imageUrl)) {
			if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
				ImageLoader.getInstance().displayImage(imageUrl, user_icon2, options);
			} else {
				ImageLoader.getInstance().displayImage("file://" + imageUrl, user_icon2, options);
			}
		} else {
			ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0a22, user_icon2, options);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.activity_return01) {
			onBackPressed();
		} else if (view.getId() == R.id.user_icon2) {
			mDialog.show();

		}
		else if (view.getId() == R.id.user_birth) {
			// Built from the last saved userInfo, so for a new friend it is null and the calendar
			// dialog starts without a preset date.
			UsingBean usingBean = getUserBean();

			caDialog.initView(this, user_birth,usingBean,false);
		} else if (view.getId() == R.id.save_user) {
			//先验证用户信息
			verification();
		}

	}

	/**
	 * Checks run in order: name, birth text, failed upload, pending upload; the first failure
	 * shows a toast and stops.
	 */
	private void verification(){
		String name = user_name.getText().toString();
		String birth = user_birth.getText().toString();
		if (name == null || "".equals(name.trim())) {
			ToastUtil.showShortToast( "请输入姓名");
			return;
		}
		if (birth == null || "".equals(birth.trim())) {
			ToastUtil.showShortToast("请输入八字信息");
			return;
		}
		if(choosePicType == 2){
			ToastUtil.showShortToast("头像上传失败,请重新上传");
			return;
		}
		if(isPic){
			ToastUtil.showShortToast("头像上传中,请稍候");
			return;
		}
		userInfo = name + "|" + gender + "|";
		// Reads the tag set by the birth dialog or by edit-mode prefill; the visible text alone is
		// not enough to rebuild userInfo.
		userInfo += user_birth.getTag().toString();
			// Open type 0 returns the data to the caller with no network call; position -1 and an
			// empty type are passed along in the bean.
			if (openType == 0) {
				RenjiBean renjiBean = new RenjiBean();
				renjiBean.bazi = userInfo;
				renjiBean.position = -1;
				renjiBean.headUrl = imageUrl;
				renjiBean.type = "";
				Intent intent = new Intent();
				intent.putExtra("data", renjiBean);

				setResult(RESULT_OK, intent);
				finish();
				overridePendingTransition(R.anim.push_left_in,
						R.anim.day_push_left_out);
			} else {
				// Progress stays visible until addParseData hides it on every outcome.
				setProgressVisibility(View.VISIBLE);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("memberId", SharedWebServerData
						.getMemberId(this)));
				params.add(new BasicNameValuePair("deviceId", SharedWebServerData
						.getDeviceId(this)));
				params.add(new BasicNameValuePair("source", "1"));
				params.add(new BasicNameValuePair("version", SharedWebServerData
						.getVersion(this)));
				params.add(new BasicNameValuePair("avatar", imageUrl));
				params.add(new BasicNameValuePair("userString", userInfo));
				// Set before the thread starts so the loop body runs once; if onDestroy clears it
				// first, the request is skipped.
				isRun = true;
				FriendAddRun friendAddRun = new FriendAddRun(params);
				new Thread(friendAddRun).start();
		}
	}

	class FriendAddRun implements Runnable {
		List<NameValuePair> params;

		FriendAddRun(List<NameValuePair> params) {
			this.params = params;
		}

		@Override
		public void run() {
			// Runs at most once, since isRun is cleared at the end of the body.
			while (isRun) {
				String result = SharedWebServerData.GetIosWebData(
						"MemberYunShiFriendAdd", params);
				Message message = myHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				message.setData(bundle);
				message.what = 2;
				myHandler.sendMessage(message);
				isRun = false;
			}

		}

	}

	/**
	 * A null reply only hides progress with no message; otherwise the reply is converted by
	 * splitXMLToJSon and Status 1 means success.
	 */
	private void addParseData(String result) {
		if (result == null) {
			setProgressVisibility( View.GONE);
			return;
		}
		try {
			result = SharedWebServerData.splitXMLToJSon(result);
			System.out.println("添加友: " + result);
			JSONObject jsonObject = new JSONObject(result);
			int status = jsonObject.optInt("Status");
			if (status == 1) {
				Toast.makeText(ManualAddFriendActivity.this, "添加成功",
						Toast.LENGTH_LONG).show();
				// Passes back the original launch intent with the ADD_DATA_MANUAL result code
				// before leaving.
				setResult(ADD_DATA_MANUAL,getIntent());
				onBackPressed();
			} else {
				Toast.makeText(ManualAddFriendActivity.this, "添加失败",
						Toast.LENGTH_LONG).show();
			}
			setProgressVisibility( View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility( View.GONE);
		}

	}

	/**
	 * Needs at least seven fields; indexes 3 to 6 are parsed as year, month, day and hour, and
	 * index 2 goes in as the calendar value.
	 */
	private UsingBean getUserBean() {
		if(userInfo != null && !"".equals(userInfo)){
			String[] userInfoTemp = userInfo.split("\\|");
			if(userInfoTemp.length > 6){
				String sex = userInfoTemp[1].toString();
				UsingBean bean = new UsingBean();
				bean.setCal(userInfoTemp[2].toString());
				bean.setSex(sex);
				bean.setYear(Integer.parseInt(userInfoTemp[3].toString()));
				bean.setMonth(Integer.parseInt(userInfoTemp[4].toString()));
				bean.setDay(Integer.parseInt(userInfoTemp[5].toString()));
				bean.setHour(Integer.parseInt(userInfoTemp[6].toString()));
				return bean;
			}

		}
		return null;
	}

	/**
	 * Camera option: requires mounted external storage, then camera permission; without it an
	 * AuthDialog explains and, on confirm, requests it, with the grant handled in
	 * onRequestPermissionsResult.
	 */
	@Override
	public void firstButton(Dialog dialog) {
		dialog.dismiss();
		String status = Environment.getExternalStorageState();
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			ToastUtil.showShortToast("未检测到存储卡");
			return;
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			AuthDialog authDialog = new AuthDialog(this).setPermission("拍照").setDesc("(用于编辑头像功能)")
					.setIconId(R.mipmap.icon_auth_contacts).build();
			authDialog.setDialogCallback(new AuthDialog.DialogCallBack() {
				@Override
				public void onSure() {
					ActivityCompat.requestPermissions(ManualAddFriendActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
				}
			});
			authDialog.show();
		} else {
			// With no output extra, ACTION_IMAGE_CAPTURE returns only a thumbnail bitmap in the
			// "data" extra, which onActivityResult reads.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
		}

	}

	/**
	 * Gallery option, gated on WRITE_EXTERNAL_STORAGE the same way the camera is gated on CAMERA.
	 */
	@Override
	public void secondButton(Dialog dialog) {
		dialog.dismiss();
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			AuthDialog authDialog = new AuthDialog(this).setPermission("相册").setDesc("(用于编辑头像功能)")
					.setIconId(R.mipmap.icon_auth_contacts).build();
			authDialog.setDialogCallback(new AuthDialog.DialogCallBack() {
				@Override
				public void onSure() {
					ActivityCompat.requestPermissions(ManualAddFriendActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_REQUEST_CODE);
				}
			});
			authDialog.show();
		} else {
			doPickPhotoFromGallery();
		}

	}

	// 来自相册
	protected void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// The chooser lets the user pick any app that returns an image; if none exists the
			// exception is only logged.
			startActivityForResult(Intent.createChooser(intent, "Select picture"),
					PHOTO_REQUEST_GALLERY);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void cancelButton(Dialog dialog) {


		dialog.dismiss();
	}

	/**
	 * Each request asks for one permission, so only the first result is checked; a denial does
	 * nothing further.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case CAMERA_REQUEST_CODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
				}
				break;
			case WRITE_EXTERNAL_REQUEST_CODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					doPickPhotoFromGallery();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// f is the fixed crop output file; croppedImageFile2 gets a new timestamped name on every
		// result, so each avatar has a distinct path.
		File f = new File(getFilesDir(), "test.jpg");
		croppedImageFile2 = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");
		switch (requestCode) {
			// 拍照返回
			case PHOTO_REQUEST_CAREMA:
				if (resultCode == RESULT_OK) {
					if (data != null) {
						Bundle extras = data.getExtras();
						if (extras != null && extras.containsKey("data")) {
							Bitmap bitmap = (Bitmap) extras.get("data");
							try {
								FileOutputStream stream = new FileOutputStream(croppedImageFile2.getPath());
								// PNG is lossless, so the quality value 90 is ignored.
								bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
								stream.flush();
								stream.close();
								copyData(f, croppedImageFile2);
								imageUrl = croppedImageFile2.getPath();
								ImageLoader.getInstance().displayImage(
										"file://" + imageUrl, user_icon2, options);
								updataPic();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				break;
			// A picked image is sent to the crop screen, which writes a 200 by 200 result to f and
			// reports back as PHOTO_REQUEST_CUT.
			case PHOTO_REQUEST_GALLERY:
				if (resultCode == RESULT_OK) {
					Uri uri = Uri.fromFile(f);
					CropImageIntentBuilder builder = new CropImageIntentBuilder(200, 200, uri);
					builder.setOutlineColor(0xFF03A9F4);
					builder.setSourceImage(data.getData());
					startActivityForResult(builder.getIntent(this), PHOTO_REQUEST_CUT);
				}
				break;
			// After cropping, f is moved to the timestamped file, shown locally, then uploaded.
			case PHOTO_REQUEST_CUT:
				if (resultCode == RESULT_OK) {
					copyData(f, croppedImageFile2);
					imageUrl = croppedImageFile2.getPath();
					ImageLoader.getInstance().displayImage(
							"file://" + imageUrl, user_icon2, options);
					updataPic();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Without a network the avatar is marked failed so saving stays blocked until another picture
	 * is chosen while online.
	 */
	private void updataPic() {
		if (CheckNet.isNetworkConnected(this)) {
			setProgressVisibility( View.VISIBLE);
			isPic = true;
			savePicRun = new SavePic(imageUrl);
			ThreadPoolManager.getsInstance().execute(savePicRun);
		} else {
			choosePicType = 2;
			ToastUtil.showShortToast("请连接网络后重新选择头像");
			return;
		}
	}
	// 移动文件到目标位置
	private void copyData(File sFile, File tFile) {
		// renameTo moves rather than copies, so after success the source file no longer exists and
		// the fixed name is free for the next crop.
		sFile.renameTo(tFile);

	}

	/**
	 * Uploads the local file at url to the UploadUserImage endpoint and hands the reply to
	 * myHandler as message 1.
	 */
	class SavePic implements Runnable {
		private String url;

		SavePic(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			// Runs once. isPic is cleared even when the upload throws, and in that case an empty
			// message 1 is sent so the upload is marked failed.
			while (isPic) {
				try {
					String result = ThirdPartUtil.uploadFile(
							UrlIntrface.GetUrl2("UploadUserImage"), url);
					Message message = myHandler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putString("result", result);
					message.what = 1;
					message.setData(bundle);
					myHandler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					myHandler.sendEmptyMessage(1);
				}
				isPic = false;
			}
		}

	}
	/**
	 * Clears both loop flags, cancels the pooled upload and drops queued replies, so parseData and
	 * addParseData do not touch views after destruction.
	 */
	@Override
	protected void onDestroy() {
		closeeRun();
		if (isPic) {
			isPic = false;
		}
		ThreadPoolManager.getsInstance().cancel(savePicRun);
		if (myHandler != null) {
			myHandler.removeCallbacksAndMessages(null);
		}

		super.onDestroy();
	}

	private void closeeRun() {
		isRun = false;
	}

}
