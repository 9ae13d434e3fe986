/*
 * Hosts two tabs in the yunshi_content container: a daily fortune (YunShiDayFragment) and a
 * monthly one (MonthFragment). Each fragment is built on first use and kept; switching hides the
 * current one and shows or adds the other, with mContent and onPosition tracking which one is
 * shown. At start ContentInfo shows the daily tab, reusing fragments the FragmentManager still
 * holds under the tags fragment01 and fragment02, and a SET_ITEM extra of 2 then switches to the
 * monthly tab. Header icons open orders, share through the static share fields, or go back, and
 * fragments toggle the progress indicator through content URIs.
 */
package yiqi.bazi.ui.yunshi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.ben.Family;
import yiqi.bazi.ui.monthshipping.MonthFragment;
import yiqi.bazi.ui.user.order.OrderActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 运势
 *
 */
public class YunShiActivity extends BaseActivity implements View.OnClickListener, OnFragmentInteractionListener {
	/**
	 * Intent extra keys read in setUpViewAndData.
	 */
	public static final String KA_BAO = "KaBao";
	public static final String SET_ITEM = "set_item";
	public static final String USER_STRING = "userString";
	/**
	 * Never assigned in this class, so MonthFragment always receives null here.
	 */
	private String monthList = null;

	private KaBao mKaBao;

    //运势分享参数
    public static String shareTitle = "XX的今日运势";
    public static String shareText = "XX的今日运势XX分，吉祥色黑色，幸运数是4，转运方位正北东北，一起看看吧~";
    /**
     * The share icon opens the share dialog only when this is non-null; while it is null, a toast
     * is shown instead.
     */
    public static String DailyLuckUrl;
	//传递的个人信息字符串
	private String userString;
	/**
	 * Static: when non-null, its user string takes priority over userString for the monthly
	 * fragment.
	 */
	public static Family mFamily;
	private FragmentManager manager;//Fragment操作管理器
	private FragmentTransaction transaction;//Fragment操作事务
	private Fragment fragment01, fragment02;
	private Fragment mContent;//当前显示的Fragment
	/**
	 * Read from SET_ITEM; only the value 2 changes the starting tab, to monthly.
	 */
	private int contentIndex = 0;//默认显示每日运势信息，为2时显示每月运势信息
	private TextView tv_tab1, tv_tab2;
	private ImageView iv_tab1, iv_tab2;
	/**
	 * 0 for daily and 1 for monthly; tab taps compare against it, so tapping the current tab does
	 * nothing.
	 */
	private int onPosition=0;

	public static void start(Context context) {
		Intent intent = new Intent(context, YunShiActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		MobclickAgent.onEvent(this, "OpenYunShiActivity");
		setContentView(R.layout.activity_scrolling);
		setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary1));
		setTitleVisibility(View.GONE);
		contentIndex = getIntent().getIntExtra(SET_ITEM, 0);
		mKaBao = (KaBao) getIntent().getSerializableExtra(KA_BAO);
		userString = getIntent().getStringExtra(USER_STRING);
		// A missing or empty extra falls back to the string held by UserUtils.
		if (userString == null||"".equals(userString)) {
			userString = UserUtils.getUserstring(this);
		}
		viewInfo();
		// ContentInfo must run first so mContent is set before setContontView reaches
		// switchContent, which hides mContent.
		ContentInfo();
		if (contentIndex == 2) {
			setContontView(1);
		}
	}

	private void viewInfo() {
		manager = getSupportFragmentManager();
		ImageView returnPage = (ImageView) findViewById(R.id.yushi_return);
		ImageView order = (ImageView) findViewById(R.id.yushi_order);
        ImageView share = (ImageView) findViewById(R.id.yushi_share);
		tv_tab1 = ViewUtls.find(this, R.id.tv_tab1);
		tv_tab2 = ViewUtls.find(this, R.id.tv_tab2);
		iv_tab1 = ViewUtls.find(this, R.id.iv_tab1);
		iv_tab2 = ViewUtls.find(this, R.id.iv_tab2);
		tv_tab1.setOnClickListener(this);
		tv_tab2.setOnClickListener(this);
		returnPage.setOnClickListener(this);
		order.setOnClickListener(this);
        share.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tab1:
			if (onPosition!=0) {
				setContontView(0);
			}
			break;
		case R.id.tv_tab2:
			if (onPosition!=1) {
				setContontView(1);
			}

			break;
		case R.id.yushi_return:
			onBackPressed();
			break;
		case R.id.yushi_order:
			openMonthYuShiOrder();
			break;
        case R.id.yushi_share: //shareTitle,shareText,DailyLuckUrl
            if(null != DailyLuckUrl) {
                new ShareUtils(YunShiActivity.this).showShareDialog(shareTitle, shareText, DailyLuckUrl);
            } else {
                Toast.makeText(YunShiActivity.this, "没有加载到分享内容",Toast.LENGTH_SHORT).show();
            }
            break;
		}
	}


	//设置每日运势和每月运势界面
	private void setContontView(int position) {
        onPosition = position;
		transaction = manager.beginTransaction();
		int on_color = ContextCompat.getColor(this, R.color.white);
		int off_color = ContextCompat.getColor(this, R.color.Text50);
		switch (position) {
			case 0:
				tv_tab1.setTextColor(on_color);
				tv_tab2.setTextColor(off_color);
				iv_tab1.setVisibility(View.VISIBLE);
				iv_tab2.setVisibility(View.INVISIBLE);
				// Built only on first use and then kept, so returning to a tab shows the same
				// fragment instance.
				if (fragment01 == null) {
					fragment01 = YunShiDayFragment.newInstance(userString, "");
				}
				switchContent(fragment01, "fragment01");
				break;
			case 1:
				tv_tab2.setTextColor(on_color);
				tv_tab1.setTextColor(off_color);
				iv_tab2.setVisibility(View.VISIBLE);
				iv_tab1.setVisibility(View.INVISIBLE);
				if (fragment02 == null) {
					// With mFamily null the monthly fragment gets userString; otherwise it gets
					// mFamily.getUserString(), along with the null monthList and the KaBao extra.
					fragment02 = MonthFragment.newInstance((mFamily != null) ? mFamily.getUserString() : userString, 0, monthList,mKaBao);
				}
				switchContent(fragment02, "fragment02");
				break;
		}
	}

	//去做默认的每日运势
	private void ContentInfo() {
		//每日运势信息
		if (fragment01 == null) {
			// After the activity is recreated the manager can still hold fragments under these
			// tags; reusing them avoids adding a second copy.
			fragment01 = manager.findFragmentByTag("fragment01");
			fragment02 = manager.findFragmentByTag("fragment02");
		}
		if (fragment01 == null) {
			fragment01 = YunShiDayFragment.newInstance(userString, "");
		}

		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		// A new fragment is added under its tag and shown; one that is already added is only
		// shown.
		if (!fragment01.isAdded()) {
			transaction.add(R.id.yunshi_content, fragment01, "fragment01").show(fragment01);
		} else {
			transaction.show(fragment01);
		}
		// A kept monthly fragment is hidden so the daily tab is the one visible at start.
		if (fragment02 != null) {
			transaction.hide(fragment02);
		}
		mContent = fragment01;
		transaction.commit();

	}

	public void switchContent(Fragment fragment, String tag) {
		// Switching to the fragment already shown does nothing; otherwise mContent is hidden, and
		// the target is added with its tag the first time or shown if already added.
		if (mContent != fragment) {
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			if (!fragment.isAdded()) {
				transaction.hide(mContent).add(R.id.yunshi_content, fragment, tag).commit();
			} else {
				transaction.hide(mContent).show(fragment).commit();
			}
			mContent = fragment;
		}
	}

	//切换到每月运势并打开订单界面
	private void openMonthYuShiOrder() {
		// Switches to the monthly tab first, so that tab is visible when OrderActivity is closed.
		if (onPosition!=1) {
			setContontView(1);
		}
		Intent intent01 = new Intent();
		intent01.setClass(YunShiActivity.this, OrderActivity.class);
		intent01.putExtra("type", 2);
		startActivity(intent01);
		overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
	}

	@Override
	public void onFragmentInteraction(Uri uri) {
		// Exact string match on the whole URI; any other URI leaves the progress indicator
		// unchanged.
		if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/showProgress")) {
			setProgressVisibility(View.VISIBLE);
		} else if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/hideProgress")) {
			setProgressVisibility(View.GONE);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenYunShiActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenYunShiActivity"); //统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The custom animation is set after super.onBackPressed so it applies to this exit, and
		// finish() then ends the activity.
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
		finish();
	}




}
