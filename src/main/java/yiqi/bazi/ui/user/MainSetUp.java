/*
 * Settings screen: it shows rows whose visibility depends on the login state and a stored "IsPass"
 * flag, and sends every row tap through one onClick switch to sub-screens, dialogs or actions.
 * Results that arrive later come back through the single handler by message code: 1 carries the
 * rating-reward reply to growUpParse, 2 performs a delayed logout, and AD_IMAG resizes the update
 * image. The rating flow depends on call order: showSore stamps OpenTime and sets isOpenAppMarket,
 * and onStart, on return, measures the time away before GrowUpAction runs its network call on a
 * worker thread. The update panel reads a JSON array stored under "AppUpdate", shows entries whose
 * time window is current, and starts a download when the image is tapped.
 */
package yiqi.bazi.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.downloadmanager.DownloadManagerUtil;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.mine.CancelAccountAactivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DataCleanManager;
import selnovio.com.mylibrary.urils.ImageUtils;
import selnovio.com.mylibrary.urils.L;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Implementing OnClickListener lets most rows share one onClick, which dispatches by view id.
 */
public class MainSetUp extends BaseActivity implements View.OnClickListener{
	private TextView set_password, set_address,set_push, praise, clear_cache, main_setup_text09;
	private ImageView main_setup_return, close_icon, open_expert,ad_image;
	private Button sign_out;
	private LinearLayout ll_other,ll_expert;
	private RelativeLayout up_layout, main_ad_layout;
	/**
	 * Message code for the image-size message; it must differ from the codes 1 and 2 that the
	 * handler also handles.
	 */
	private static final int AD_IMAG = 21;
	private View v_expert,v_praise;
	/**
	 * Read from the "ShareLoginTag" preferences under "Mac"; stays null when that key was never
	 * written.
	 */
	private String MacStr=null;
	/**
	 * Size text set by setCacheText; onClick reads it to decide whether the clear-cache dialog is
	 * worth showing, and the dialog message embeds it.
	 */
	private String fileSize;
	private boolean isOpenAppMarket = false,GrowUpIs = false;
	/**
	 * Wall-clock milliseconds when the app market was opened; 0 means it has not been opened from
	 * this screen.
	 */
	private long OpenTime = 0;
	/**
	 * Going by the dialog text in showOpenExpertDialog, 1 means the expert version and any other
	 * value the normal version.
	 */
	private int userType = 0;
	DownloadManagerUtil downloadManagerUtil;
	/**
	 * A nonzero id marks an earlier download, which is cleared before a new one is queued.
	 */
	long downloadId = 0;
	/**
	 * Refreshed in onResume; a value above 0 lets the password row open SetPass, otherwise the
	 * phone-binding dialog appears.
	 */
	private int IsMobileEffective;
	private boolean isRegisterReceiver;
	DisplayImageOptions options;

	public static void start(Context context) {
		Intent starter = new Intent(context, MainSetUp.class);
		context.startActivity(starter);
	}

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.main_setup);
		setTitleVisibility(View.GONE);
		MobclickAgent.onEvent(this, "openSetUp");
		SharedPreferences preferences1 = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
		MacStr = preferences1.getString("Mac", null);
		userType = SharedPreferencesUtil.getInt(this, "UserType");
		main_setup_return = (ImageView) findViewById(R.id.main_setup_return);
		ll_expert = (LinearLayout) findViewById(R.id.ll_expert);
		ll_other = (LinearLayout) findViewById(R.id.ll_other);
		// The whole "other" group is shown only to logged-in users.
		if (UserUtils.isLanded(this)){
            ll_other.setVisibility(View.VISIBLE);
        }else{
            ll_other.setVisibility(View.GONE);
        }
		v_expert = findViewById(R.id.v_expert);
		open_expert = (ImageView) findViewById(R.id.open_expert);
		set_password = (TextView) findViewById(R.id.set_password);
		set_address = (TextView) findViewById(R.id.set_address);
		((TextView)findViewById(R.id.tv_account)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CancelAccountAactivity.start(MainSetUp.this);
			}
		});
		set_push = (TextView) findViewById(R.id.set_push);
		praise = (TextView) findViewById(R.id.praise);
		up_layout = (RelativeLayout) findViewById(R.id.up_layout);
		v_praise = findViewById(R.id.v_praise);
		clear_cache = (TextView) findViewById(R.id.clear_cache);
		main_setup_text09 = (TextView) findViewById(R.id.main_setup_text09);
		sign_out = (Button) findViewById(R.id.sign_out);
		sign_out.setVisibility(UserUtils.isLanded(this) ? View.VISIBLE : View.GONE);
		main_ad_layout = (RelativeLayout)findViewById(R.id.main_ad_layout);
		ad_image = (ImageView)findViewById(R.id.ad_image);
		close_icon = (ImageView)findViewById(R.id.close_icon);
		close_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				main_ad_layout.setVisibility(View.GONE);
			}
		});

		// When IsPass is false, the expert row, the address row and the dividers next to them are
		// hidden.
		boolean IsPass = SharedPreferencesUtil.getBoolean(this, "IsPass",false);
		SharedWebServerData.getMarket(this);
		if(!IsPass){
			ll_expert.setVisibility(View.GONE);
			v_expert.setVisibility(View.GONE);
			set_address.setVisibility(View.GONE);
			v_praise.setVisibility(View.GONE);
		}

		//是否更新。下载
		String AppUpdate = SharedPreferencesUtil.getString(this,"AppUpdate");
		// The update row needs a non-empty "AppUpdate" string and IsPass true; a missing key or an
		// empty string hides it.
		boolean isPassed = SharedPreferencesUtil.getBoolean(this, "IsPass",false);
		if(AppUpdate!=null&&AppUpdate.length()>0&&isPassed){
			up_layout.setVisibility(View.VISIBLE);
		}else{
			up_layout.setVisibility(View.GONE);
		}


		main_setup_return.setOnClickListener(this);
		set_password.setOnClickListener(this);
		set_address.setOnClickListener(this);
		set_push.setOnClickListener(this);
		praise.setOnClickListener(this);
		clear_cache.setOnClickListener(this);
		sign_out.setOnClickListener(this);
		open_expert.setOnClickListener(this);
		up_layout.setOnClickListener(this);
		if (UserUtils.isLanded(this)){
			sign_out.setText("退出当前账号");
		}else{
			sign_out.setText("登录");
		}
		// The switch icon shows the current mode, so it must match userType as read at creation.
		if(userType==1){
			open_expert.setBackgroundResource(R.mipmap.push_but_iocn01);
		}else{
			open_expert.setBackgroundResource(R.mipmap.push_but_iocn02);
		}

        // Image options use the same placeholder while loading, for an empty URI and on failure,
        // and cache in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mall_cbg)
                .showImageForEmptyUri(R.mipmap.mall_cbg)
                .showImageOnFail(R.mipmap.mall_cbg)
                .cacheInMemory(true)
				.cacheOnDisk(true)
                .build();
		// Fills the cache-size label at startup so the clear row already shows a size.
		setCacheText();

		setProgressVisibility(View.GONE);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("openSetUp");
		MobclickAgent.onResume(this);
		// Re-read on every resume, so the value is current after the user comes back from another
		// screen.
		IsMobileEffective = UserUtils.getIsMobileEffective(MainSetUp.this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The flag is cleared before the check, so each market trip is judged once. Example: back
		// 25,000 ms after opening gives rxTimes 25000 > 20000 and starts GrowUpAction; back after
		// 5,000 ms awards nothing.
		if (isOpenAppMarket && OpenTime > 0) {
			isOpenAppMarket = false;
			long rxTimes = System.currentTimeMillis() - OpenTime;
			System.out.println("时间差："+rxTimes);
			if (rxTimes > 20000) {
				GrowUpAction();
			}
		}
	}
	
	/**
	 * Computes the size of the album directory and shows it; on any exception the label keeps its
	 * previous text.
	 */
	private void setCacheText(){
		try {
			String albumFilePath = ImageUtils.getAlbumFilesDir(this).getPath();
			File albumFile = new File(albumFilePath);
			fileSize = DataCleanManager.getCacheSize(albumFile);
			main_setup_text09.setText(fileSize+"  ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_setup_return:
			onBackPressed();
			break;
		case R.id.set_password:
			if (UserUtils.isLanded(this)) {
				// A logged-in user must also have an effective phone number before changing the
				// password.
				if (IsMobileEffective > 0) {
					startActivity(new Intent(MainSetUp.this, SetPass.class));
					overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
				} else {
					showBindingPhoneDialog();
				}
			}else{
				QuickLoginRegActivity.start(this,false);
			}
			break;
		case R.id.set_address:
			if (UserUtils.isLanded(this)) {
				startActivity(new Intent(MainSetUp.this, AddressManagement.class));
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}else{
				QuickLoginRegActivity.start(this,false);
			}
			break;
		case R.id.set_push:
			startActivity(new Intent(MainSetUp.this, PushSetActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			break;
		case R.id.praise:
			showSore();
			break;
		case R.id.clear_cache:
			// A null size or one whose text starts with "0.0" counts as empty, so the tap does
			// nothing.
			if(fileSize!=null&&!fileSize.startsWith("0.0")){
				showCloseDialog();
			}
			break;
		case R.id.up_layout: 
			showUpDialog();
			break;
		case R.id.open_expert:
			showOpenExpertDialog(); //切换专家版
			break;
		case R.id.sign_out:
			if (UserUtils.isLanded(this)) {
				quitLogin();
			}else{
				QuickLoginRegActivity.start(this,false);
			}
			break;
		}

	}
	
	/**
	 * Each array entry whose StartTime to EndTime window is current calls showAlertDialog; since
	 * every call uses the same views, the last such entry decides the image and the link. Parse
	 * errors are printed and no overlay appears.
	 */
	private void showUpDialog(){
		try {
			String AppUpdate = SharedPreferencesUtil.getString(this,"AppUpdate");
			if(AppUpdate!=null&&AppUpdate.length()>0){
				JSONArray entries = new JSONArray(AppUpdate);
				for(int i = 0;i<entries.length();i++){
					JSONObject jsonObject = entries.optJSONObject(i);
					String StartTime = jsonObject.optString("StartTime");
					String EndTime = jsonObject.optString("EndTime");
					String LinkUrl = jsonObject.optString("LinkUrl");
					String ImageUrl = jsonObject.optString("ImageUrl");
					boolean isEffectiv = TimeUtil.isEffectiv(StartTime, EndTime);
					if(isEffectiv){
						showAlertDialog(ImageUrl,LinkUrl);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Shows the overlay, then loads the image; once the bitmap arrives, its pixel size is posted
	 * as AD_IMAG so the handler resizes ad_image. Example: a 600x300 bitmap sets the layout params
	 * to 600x300.
	 */
	private void showAlertDialog(String ImageUrl,final String LinkUrl) {
		main_ad_layout.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(ImageUrl,
				ad_image, new SimpleImageLoadingListener() {
					public void onLoadingComplete(
							String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						Message msg = handler.obtainMessage();
						msg.what = AD_IMAG;
						msg.arg1 = loadedImage.getWidth();
						msg.arg2 = loadedImage.getHeight();
						handler.sendMessage(msg);
						
						L.e("image:" + loadedImage.getWidth() + "|" + loadedImage.getHeight());
					};
				});
		ad_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("LinkUrl: " + LinkUrl);

				// Constant.isDowload is a shared flag, so only the first tap after it is cleared
				// queues a download; later taps only show the toast and hide the overlay.
				if(Constant.isDowload == false){
					Constant.isDowload = true;
					downloadManagerUtil = new DownloadManagerUtil(MainSetUp.this);
					if (downloadId != 0) {
						downloadManagerUtil.clearCurrentTask(downloadId);
					}
					// The returned id is kept so a later download can clear this task first.
					downloadId = downloadManagerUtil.download(LinkUrl, "下载最新版本", "下载最新版本");
				}
				MobclickAgent.onEvent(MainSetUp.this, "app_update");
				Toast.makeText(MainSetUp.this, "正更新中，约需1分钟左右，可在顶部消息栏查看进度", Toast.LENGTH_LONG).show();
				main_ad_layout.setVisibility(View.GONE);
			}
		});
	}

	private void showOpenExpertDialog(){
		new AlertDialog.Builder(this).setMessage(userType==1?"请问是否切换到普通版？切换后首页版面将做相应变更。":"请问是否切换到专家版？切换后首页版面将做相应变更。").setTitle("提示")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Toggles the mode: 1 becomes 0, and any other value, including 0, becomes
						// 1.
						int p = 0;
						if(userType==1){
							p = 0;
						}else{
							p = 1;
						}
						SharedPreferencesUtil.putInt(MainSetUp.this, "UserType",p);
						Intent intent=new Intent();
						intent.setClass(MainSetUp.this, MainCardActivity.class);
						// NEW_TASK plus CLEAR_TASK restarts MainCardActivity as the only activity
						// of a fresh task so the home screen is built again for the new mode;
						// onBackPressed then closes this screen.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
						onBackPressed();
					}
				})
				.setNegativeButton("取消", null).show();
	}


	/**
	 * Without a network connection nothing is sent and no reward is requested.
	 */
	private void GrowUpAction(){
		if (CheckNet.isNetworkConnected(this)) {
			GrowUpIs = true;
			GrowUpActionRun run = new GrowUpActionRun();
			new Thread(run).start();
		}
	}

	class GrowUpActionRun implements Runnable{

		@Override
		public void run() {

			// The body runs once per thread start because GrowUpIs is set false at its end; the
			// blocking call runs off the UI thread and its result is posted to the handler as
			// message 1.
			while (GrowUpIs){
				String result = SharedWebServerData.GrowUpAction(MainSetUp.this,"APP好评","","");
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("result", result);
				msg.setData(data);
				msg.what = 1;
				handler.sendMessage(msg);
				GrowUpIs = false;
			}
		}
	}

	/**
	 * The reply is XML converted to JSON; only Status 1 stores the new practice values, and any
	 * parse error is printed and ignored.
	 */
	private void growUpParse(String result){
		try {
			String xmlToJSon = SharedWebServerData.splitXMLToJSon(result);
			JSONObject jsonObject = new JSONObject(xmlToJSon);
			int Status =jsonObject.optInt("Status");
			if(Status == 1){
				int UserPractice =jsonObject.optInt("UserPractice");
				String PracticeLevel =jsonObject.optString("PracticeLevel");
				String PracticeLevel2 =jsonObject.optString("PracticeLevel2");
				boolean IsUpgrade =jsonObject.optBoolean("IsUpgrade");
				System.out.println("修改行值2: 21");
				UserUtils.setPractice(MainSetUp.this,UserPractice,PracticeLevel,PracticeLevel2,IsUpgrade,"MainSetUp");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * The no-argument Handler binds to the looper of the thread that creates it, here the UI
	 * thread, so every case below may touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Bundle data = msg.getData();
				String result = data.getString("result");
				growUpParse(result);
				break;
			case 2:
				exitLogin();
				break;
			case AD_IMAG:
				int width = msg.arg1;
				int height = msg.arg2;
				setContentADHeight(width, height);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Confirming opens the system settings screen; cancelling just closes the dialog.
	 */
	private void showOpenNetwork(){
		new AlertDialog.Builder(this).setMessage("没有可用的网络，请检查网络连接！").setTitle("提示")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
						startActivity(intent);
					}
				})
				.setNegativeButton("取消", null).show();
	}
	
	/**
	 * After cleaning, setCacheText recomputes the size so the label and fileSize reflect the
	 * emptied folder.
	 */
	private void showCloseDialog(){
		new AlertDialog.Builder(this).setMessage("现在的缓存为"+fileSize +", 是否要清理").setTitle("提示")  
				.setPositiveButton("清理", new DialogInterface.OnClickListener() {  
                    @Override  
                    public void onClick(DialogInterface arg0, int arg1) {   
                		String albumFilePath=ImageUtils.getAlbumFilesDir(MainSetUp.this).getPath();
                		DataCleanManager.cleanInternalCache(MainSetUp.this, albumFilePath);
                		setCacheText();
                    }  
                })  
                .setNegativeButton("取消", null).show();  
	}

	/**
	 * The "type" extra of 1 is passed to BindingPhone; the dialog has no cancel button.
	 */
	private void showBindingPhoneDialog(){
		new AlertDialog.Builder(MainSetUp.this)
				.setTitle("提示")
				.setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号")
				.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(MainSetUp.this, BindingPhone.class);
						intent.putExtra("type", 1);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
					}
				}).show();
	}
	
	/**
	 * Opens the store page for this package; if starting the market intent throws, the flag is
	 * reset so onStart will not award anything.
	 */
	private void showSore(){
		try {
			isOpenAppMarket = true;
			OpenTime = System.currentTimeMillis();
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivityForResult(intent, 0);
		} catch (Exception e) {  
			isOpenAppMarket = false;
			Toast.makeText(MainSetUp.this, "您的手机上没有安装应用市场 !", Toast.LENGTH_SHORT).show();
		}
		
	}

	private void quitLogin(){
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("退出登录将会无法查看当前易问、我的订单，是否退出？(再次登录帐户即可重新查看)")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						setProgressVisibility(View.VISIBLE);
						// The progress view is shown first, and message 2 fires after 300 ms to
						// run exitLogin on the UI thread.
						handler.sendEmptyMessageDelayed(2, 300);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}

	/**
	 * Clears the saved eight-word value and the login state, then posts a logout string on
	 * EventBus for subscribers before closing.
	 */
	private void exitLogin(){
		SPUtil.setEightWord("");
		Constant.exitLogin(MainSetUp.this);
		EventBus.getDefault().post("yiqi.bazi.loginOut_app");
		onBackPressed();
	}
	
	/**
	 * Writes the bitmap as PNG at quality 100 into memory; recycling happens only after compress,
	 * so the bytes are already captured.
	 */
	private byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Sizes the image view to the bitmap's pixel width and height as passed in the AD_IMAG
	 * message.
	 */
	private void setContentADHeight(int w, int h){
        ViewGroup.LayoutParams lpImg = ad_image.getLayoutParams();
        lpImg.width = w;
        lpImg.height = h;
        ad_image.setLayoutParams(lpImg);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("openSetUp");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// The slide-right transition is set after super.onBackPressed, and finish ensures the
		// screen closes.
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		finish();
	}
}
