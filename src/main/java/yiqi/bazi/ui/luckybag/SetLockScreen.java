/*
 * Shows a lock-screen picture for the brand entry passed in the intent, sizes a spacer by a
 * per-type offset, and on a button tap renders the screen content to a JPEG and installs it as
 * wallpaper. setUpViewAndData reads the intent first, then viewInfo works out the screen scale and
 * windowType, then setContent uses both to pick the image and the offsets, so that order must
 * hold. The button posts message 1 to myHandler, which saves the content view to a file and passes
 * its path to SetLockWallPaper. SetLockWallPaper reports success or failure with a toast and hides
 * the progress view either way.
 */
package yiqi.bazi.ui.luckybag;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;

import yiqi.bazi.R;
import yiqi.bazi.ben.BrandBen;
import yiqi.bazi.utils.AnimationUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class SetLockScreen extends BaseActivity {

	private ImageView sereen_imag;
	private ImageView bag_icon;
	private View bag_topview;
	private RelativeLayout sereen_content;
	private Button set_lock_screen;

	private DisplayImageOptions options;
	private BrandBen mBrandBen;
	private float proportionW;
	private float proportionH;


	public static final String BRAND_BEN_ORDER = "brand_ben_order";
	public static final String SCREENLOCKMAINTEXT = "ScreenLockMainText";
	public static final String SCREENLOCKCOUPLETTEXT = "ScreenLockCoupletText";
	private String ScreenLockMainText;
	private String ScreenLockCoupletText;

	/**
	 * The six-entry tables here are indexed by the brand type id minus one, so setContent expects
	 * ids 1 to 6. The plain tables use the 720x1280 design grid and the ones ending in 1 use the
	 * 1080x2340 grid, matching windowType 0 and 1.
	 */
	private int[] textColor = {
			R.color.Text36, R.color.Text37, R.color.Text38,
			R.color.Text39, R.color.Text40, R.color.Text41,
	};

	private float[] nameTop = {
			198, 226, 210,
			210, 230, 210,
	};

	private float[] coupletTop = {
			280, 248, 416,
			152, 312, 0,
	};

	private float[] bagIconTop = {
			800, 790, 504,
			800, 800, 722,
	};

	private float[] nameTop1 = {
			507, 547, 480,
			526, 527, 601,
	};

	private float[] coupletTop1 = {
			629, 462, 787,
			376, 577, 0,
	};

	private float[] bagIconTop1 = {
			1465, 1469, 922,
			1412, 1376, 1399,
	};

	/**
	 * 0 while the set button is shown and 1 after a tap on the content has hidden it; each tap
	 * flips it and runs the matching animation.
	 */
	private int showTyep = 0;

	/**
	 * Design sizes the offsets were laid out for; the real screen size divided by these gives
	 * proportionW and proportionH.
	 */
	private int uiWindowWidth = 720;
	private int uiWindowHeight = 1280;

	private int uiWindowWidth1 = 1080;
	private int uiWindowHeight1 = 2340;

	/**
	 * 1 when DeviceUtils.getScreenType reports 1, else 0; it picks which offset tables and design
	 * size apply.
	 */
	private int windowType = 0;

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_set_lock_screen);
		setTitleVisibility(View.GONE);
		MobclickAgent.onEvent(this, "Open_SetLockScreen");
		setTranslucentStatus();
		// Must run before setContent, which dereferences mBrandBen and reads both texts.
		getIntentContent();
		options = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.ypg_icon);
		// viewInfo sets windowType and proportionH, which setContent reads, so it has to run
		// first.
		viewInfo();
		setContent();
		setProgressVisibility(View.GONE);

	}

	public void getIntentContent() {
		Intent intent = getIntent();
		mBrandBen = (BrandBen) intent.getSerializableExtra(SetLockScreen.BRAND_BEN_ORDER);
		ScreenLockMainText = intent.getStringExtra(SetLockScreen.SCREENLOCKMAINTEXT);
		ScreenLockCoupletText = intent.getStringExtra(SetLockScreen.SCREENLOCKCOUPLETTEXT);
	}

	private void viewInfo() {
		sereen_imag = ViewUtls.find(this, R.id.sereen_imag);
		bag_icon = ViewUtls.find(this, R.id.bag_icon);
		bag_topview = ViewUtls.find(this, R.id.bag_topview);
		set_lock_screen = ViewUtls.find(this, R.id.set_lock_screen);
		sereen_content = ViewUtls.find(this, R.id.sereen_content);
		// The label follows the same version test as SetLockWallPaper: from Android N the image
		// goes to the lock screen only, below that it becomes the system wallpaper.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//系统版本大于，版本号 23
			set_lock_screen.setText("设置为锁屏");
		} else {
			set_lock_screen.setText("设置为壁纸");
		}
		int[] windowSize = DeviceUtils.getScreenSize(this);
		// Example: a 1080x1920 screen of type 0 gives proportionW 1080 / 720 = 1.5 and proportionH
		// 1920 / 1280 = 1.5.
		if (DeviceUtils.getScreenType(this) == 1) {
			windowType = 1;
			proportionW = (float) windowSize[0] / uiWindowWidth1;
			proportionH = (float) windowSize[1] / uiWindowHeight1;
		} else {
			windowType = 0;
			proportionW = (float) windowSize[0] / uiWindowWidth;
			proportionH = (float) windowSize[1] / uiWindowHeight;
		}
		// Tapping the content moves the set button out of view and back, with showTyep recording
		// which state is current.
		sereen_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (showTyep == 0) {
					showTyep = 1;
					AnimationUtils.HideBottonAnimation(set_lock_screen);
				} else {
					showTyep = 0;
					AnimationUtils.showViewAnimation(set_lock_screen);
				}
			}
		});

		set_lock_screen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setProgressVisibility(View.VISIBLE);
				// The save runs later from the main looper, so it starts only after this click
				// handler has returned.
				myHandler.sendEmptyMessage(1);
			}
		});
	}

	/**
	 * 设置内容
	 */
	private void setContent() {
		// Used as id - 1 into the six-entry offset tables, so type 1 reads index 0.
		int id = mBrandBen.getTypeId();
		if (DeviceUtils.getScreenType(this) == 1) {
			ImageLoader.getInstance().displayImage(mBrandBen.getScreenLockImgPlus(), sereen_imag);
		} else {
			ImageLoader.getInstance().displayImage(mBrandBen.getScreenLockImg(), sereen_imag);
		}
		// Only this vertical offset is scaled. Example: type 1 on the 720x1280 grid with
		// proportionH 1.5 gives 800 * 1.5 = 1200, truncated to an int for the spacer height.
		float bagIconH = 0;
		if (windowType == 0) {
			bagIconH = bagIconTop[id - 1] * proportionH;
		} else {
			bagIconH = bagIconTop1[id - 1] * proportionH;

		}
		// The cast requires bag_topview's parent to be a LinearLayout.
		LinearLayout.LayoutParams topViewParams = (LinearLayout.LayoutParams) bag_topview.getLayoutParams();
		topViewParams.height = (int) bagIconH;
		bag_topview.setLayoutParams(topViewParams);

		//名字
		float nameH = 0;
		if (windowType == 0) {
			nameH = nameTop[id - 1];
		} else {
			nameH = nameTop1[id - 1];
		}
		//对联
		float coupletH = 0;
		if (windowType == 0) {
			coupletH = coupletTop[id - 1];
		} else {
			coupletH = coupletTop1[id - 1];
		}

		System.out.println("ScreenLockMainText: " + ScreenLockMainText);
		// Non-empty main text is rebuilt with one character per line, except for type 3; for
		// example "ABC" becomes "A\nB\nC".
		if (ScreenLockMainText != null && ScreenLockMainText.length() > 0) {
			if (id != 3) {
				StringBuffer name = new StringBuffer();
				char[] nameTemp = ScreenLockMainText.toCharArray();
				for (int i = 0; i < nameTemp.length; i++) {
					if (i == 0) {
						name.append(nameTemp[i]);
					} else {
						name.append("\n" + nameTemp[i]);
					}
				}
			}
			int length = ScreenLockMainText.length();
			if (id == 4 && length == 3) {
				if (windowType == 0) {
					nameH = nameTop[id - 1];
				} else {
					nameH = nameTop[id - 1];
				}
			}
		}
		// The couplet text holds two halves split on '#', and each half is rebuilt one character
		// per line: "AB#CD" gives a left column "A\nB" and a right column "C\nD".
		if (ScreenLockCoupletText != null && ScreenLockCoupletText.contains("#")) {
			String[] couplet = ScreenLockCoupletText.split("#");
			char[] coupletLeftTemp = couplet[0].toCharArray();
			char[] coupletRightTemp = couplet[1].toCharArray();
			StringBuffer coupletLeft = new StringBuffer();
			for (int i = 0; i < coupletLeftTemp.length; i++) {
				if (i == 0) {
					coupletLeft.append(coupletLeftTemp[i]);
				} else {
					coupletLeft.append("\n" + coupletLeftTemp[i]);
				}
			}
			StringBuffer coupletRight = new StringBuffer();
			for (int i = 0; i < coupletRightTemp.length; i++) {
				if (i == 0) {
					coupletRight.append(coupletRightTemp[i]);
				} else {
					coupletRight.append("\n" + coupletRightTemp[i]);
				}
			}
		}
	}

	/**
	 * Measures with UNSPECIFIED so the view takes its own wanted size rather than a parent's, then
	 * lays it out at 0,0 with that size so the drawing cache has content to capture.
	 */
	private Bitmap getViewBitmap(View addViewContent) {
		addViewContent.setDrawingCacheEnabled(true);
		addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
		addViewContent.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(addViewContent.getDrawingCache());
		return bitmap;
	}

	/**
	 * Created on the main thread as an activity field, so its messages are handled on the main
	 * looper.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// The file name comes from the brand id, e.g. brand 12 gives "sereen12.jpg",
					// so repeat saves for one brand reuse one name.
					String filePath = BitmapUtil.saveBitmapToView(SetLockScreen.this, sereen_content,"sereen" + mBrandBen.getBrandId() +".jpg");
					SetLockWallPaper(filePath);
					break;

			}
		}
	};


	/**
	 * 给锁屏设置图片
	 */
	private void SetLockWallPaper(String filePath) {
		// The stream is opened before the version branch so both setStream calls read it; finally
		// closes it however the try ends.
		FileInputStream fis = null;
		try {

			File file = new File(filePath);
			WallpaperManager wpm = WallpaperManager.getInstance(this);
			fis = new FileInputStream(file);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//系统版本大于，版本号 23
				// Decoding is only for the size: the Rect spans the whole bitmap so nothing is
				// cropped, and false turns off wallpaper backup.
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				wpm.setStream(fis, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), false, WallpaperManager.FLAG_LOCK);
			} else {
				wpm.setStream(fis);
			}
			Toast.makeText(this, "锁屏壁纸设置成功", Toast.LENGTH_SHORT).show();
			setProgressVisibility(View.GONE);
		} catch (Throwable t) {
			t.printStackTrace();
			setProgressVisibility(View.GONE);
			Toast.makeText(this, "锁屏壁纸设置失败", Toast.LENGTH_SHORT).show();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Start and end of the page use the same name so the analytics page timing pairs up with
		// onPause.
		MobclickAgent.onPageStart("Open_SetLockScreen");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Open_SetLockScreen");
		MobclickAgent.onPause(this);
	}

	//	返回上个页面
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		this.finish();
	}
}
