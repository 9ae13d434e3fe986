/*
 * Downloads an APK from the URL in the start intent, shows its progress in an ongoing
 * notification, and opens the system installer once the file is complete and carries this app's
 * package name and signing certificates. onCreate fixes the target file path. onStartCommand
 * starts a transfer only when none is running. The transfer thread reports to mHandler with code 0
 * for finished, 1 for the percent (in arg1) and 2 for an I/O failure. The handler runs on the
 * thread that built the service, so notification changes and the install step happen there, not on
 * the download thread.
 */
package yiqi.bazi.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import yiqi.bazi.Launch;
import yiqi.bazi.R;

/**
 * 后台下载更新APK
 *
 */
public class AutoUpdateService extends Service {

	private static final String TAG = "AutoUpdateService";
	private NotificationManager mNotificationManager;
	Notification mNotification;
	private String apkUrl = "";
	private static String savePath;
	private Context mContext = this;
	/**
	 * Loop flag for the transfer, set false before each start and true when the stream ends.
	 */
	private boolean canceled; // 是否停止下载
	private int progress;// 下载进度
	/**
	 * Written on worker threads and read in onStartCommand. After a start it refers to the thread
	 * running mdownApkRunnable.
	 */
	private volatile Thread downLoadThread; // 下载APK的线程
	private static final int NOTIFY_ID = 0;
	private String saveFileName;
	/**
	 * Drawable id from the "launcher" extra, used as the notification icon; 0 when the extra is
	 * absent.
	 */
	private int app_launcher; // 应用图标

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 获取当前版本名称
		PackageManager manager = getPackageManager();
		String versionName = "";
		try {
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		savePath = getAPKSavePath(this);
		// The name includes the installed versionName, so each installed version writes to its own
		// file.
		saveFileName = savePath + "易奇八字" + versionName + ".apk";
	}

	private void startDownload() {
		canceled = false;
		downloadApk();
	}

	private void setUpNotification() {

		int icon = app_launcher;
		CharSequence tickerText ="开始下载";
		long when = System.currentTimeMillis();
		// The icon comes from app_launcher, so onStartCommand sets it before calling this.
		mNotification = new Notification(icon, tickerText, when);
		// 放置在"正在运行"栏目中
		mNotification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.layout_base_update_notification);
		contentView.setTextViewText(R.id.name, "正在下载易奇八字...");
		contentView.setImageViewResource(R.id.image, icon);
		mNotification.contentView = contentView;

		Intent intent = new Intent();
		intent.setClass(mContext, Launch.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
				intent, 0);
		mNotification.contentIntent = contentIntent;
		// Id 0 equals NOTIFY_ID, so the handler's cancel and notify calls act on this same
		// notification.
		mNotificationManager.notify(0, mNotification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 获取值
		if (intent == null) {
			stopSelf(startId);
			return super.onStartCommand(intent, flags, startId);
		}
		apkUrl = intent.getStringExtra("url");
		app_launcher = intent.getIntExtra("launcher", 0);
		// While a transfer is alive, a new start only overwrites apkUrl and the icon. The running
		// transfer has already read its URL.
		if (downLoadThread == null || !downLoadThread.isAlive()) {
			progress = 0;
			setUpNotification();
			// This thread only calls startDownload, which starts a second thread and stores it in
			// downLoadThread. Later isAlive checks therefore test the thread doing the transfer.
			downLoadThread = new Thread() {
				@Override
				public void run() {
					startDownload();
				}
			};
			downLoadThread.start();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				mNotificationManager.cancel(NOTIFY_ID);
				installApk(); // 安装APK
				break;
			case 1:
				int rate = msg.arg1;
				// A rate of 100 makes the notification auto-cancelling and asks the service to
				// stop. Installation waits for message 0, which follows the end of the stream.
				if (rate < 100) {
					RemoteViews contentView = mNotification.contentView;
					contentView.setTextViewText(R.id.tv_progress, rate + "%");
					contentView.setProgressBar(R.id.progressbar, 100, rate,
							false);
				} else {
					mNotification.flags = Notification.FLAG_AUTO_CANCEL; // 点击后自动清除通知
					stopSelf();// 停掉服务自身
				}
				mNotificationManager.notify(0, mNotification);
				break;
			case 2:
				mNotificationManager.cancel(NOTIFY_ID);
				break;
			}
		}
	};
	/**
	 * Last percent sent to the handler. A progress message goes out only when the percent rises by
	 * at least one point.
	 */
	private int lastRate = 0;

	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				URL url = new URL(apkUrl);
				conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				// getContentLength gives -1 when the server sends no length.
				int length = conn.getContentLength();
				is = conn.getInputStream();
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				String apkFile = saveFileName;
				File ApkFile = new File(apkFile);
				fos = new FileOutputStream(ApkFile);
				int count = 0;
				byte buf[] = new byte[1024];
				do {
					// At end of stream read returns -1, which is still added to count before the
					// check below. Example with length 2048: reads give count 1024 (50%, sent),
					// then 2048 (100%, sent), then 2047 (99%, under lastRate+1, not sent), and the
					// end branch posts message 0.
					int numread = is.read(buf);
					count += numread;
					progress = (int) (((float) count / length) * 100);
					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					msg.arg1 = progress;
					if (progress >= (lastRate + 1)) {
						mHandler.sendMessage(msg);
						lastRate = progress;
					}
					if (numread <= 0) {
						mHandler.sendEmptyMessage(0);// 下载完成通知安装
						canceled = true;
						break;
					}
					fos.write(buf, 0, numread);
				} while (!canceled);
				fos.close();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(2);
				stopSelf();
			} finally {
				// Covers the failure path, where the explicit closes above are skipped.
				CloseUtils.closeIO(fos, is);
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	};

	// 下载完成后自动安装
	private void installApk() {
		File apkfile = new File(saveFileName);
		if (!apkfile.exists()) {
			return;
		}
		PackageInfo archive = getPackageManager().getPackageArchiveInfo(
				apkfile.getPath(), PackageManager.GET_SIGNATURES);
		// The file is deleted instead of installed when it doesn't parse, declares another package
		// name, or has a different certificate set.
		if (archive == null || !getPackageName().equals(archive.packageName)
				|| !hasSameSignatures(archive)) {
			apkfile.delete();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}
	
	private boolean hasSameSignatures(PackageInfo archive) {
		try {
			PackageInfo installed = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null
					|| installed.signatures.length == 0) {
				return false;
			}
			// Comparing sets ignores order and duplicate entries. Null or empty arrays on either
			// side already returned false above.
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 获取APK下载路径,优先使用sdcard
	 * @param context
	 * @return
	 */
	public static String getAPKSavePath(Context context){
		File saveFile = null;
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			// SD卡可用
			String path = context.getExternalFilesDir(null).getPath();
			saveFile = new File(path+"/yiqiDownloads");
			// mkdirs also returns false when the directory exists, so null comes back only when it
			// is absent and could not be created.
			if (!saveFile.mkdirs() && !saveFile.exists()) {
				return null;
			}
		}else{
			// SD卡不可用,使用内部空间
			String path = context.getFilesDir().getPath();
			// This branch creates no directory; the download runnable calls mkdirs on savePath
			// before writing.
			saveFile = new File(path+"/yiqiDownloads");
		}
		return saveFile.getPath();
		
	}
}
