/*
 * Shows the name-test result for the company passed as the "company_name" extra. setUpViewAndData
 * posts message 0 after 50 ms; the handler then runs init, which binds the views and, when a
 * network is available, starts a background thread. That thread calls
 * WebServiceData.GetTestCompany and returns the JSON to the handler as message 2. parseData then
 * fills in the score, four text sections, the five-element icon and the share fields on the UI
 * thread. The collect button toggles a favourite stored under "companyName#Score" with type "2".
 * The isRun and isGetImageRun flags limit each runnable's loop to one pass, and closeRun clears
 * them.
 */
package yiqi.bazi.ui.minghancesuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CesuanAdapter;
import yiqi.bazi.ben.CesuanBean;
import yiqi.bazi.database.NameDBManage;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.SmallBang;
import yiqi.bazi.widgets.SmallBangListener;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyLinearLayoutManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class CompanyResult extends BaseActivity {

	private LinearLayout company_result_layout;
	private TextView tvShare;
	private InputMethodManager imm;
	private String companyName;
	private boolean isRun = false;
	private boolean isGetImageRun = false;
	NameDBManage nameDB;
	private boolean ActivityFinish = false;
	private boolean isCancel = true;
	private RecyclerView recyclerView;
	private String ActivityDescn;
	private String NextAction;
	/**
	 * Stays -1 until parseData reads "Score", and collect does nothing while it is -1. A response
	 * without "Score" sets it to 0.
	 */
	int Score = -1;
	private SmallBang mSmallBang;
	private TextView company_result_name;
	private TextView company_result_score;
	private TextView company_result_wx;
	private TextView company_result_zy;
	private ImageView company_result_image;
	private ImageView company_result_return;

	private ImageView activity_share;
	/**
	 * Created with no looper argument, so it uses the looper of the thread that builds the
	 * activity. Messages from the worker threads are therefore handled there, where views may be
	 * touched.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0:
				init();
				break;
			case 2:
				// nameDB is null only after onDestroy, so a late result is dropped instead of
				// being parsed into a destroyed activity.
				if (nameDB == null)
					break;
				String co_data = msg.getData().getString("result");
				parseData(co_data);
				break;
			default:
				break;
			}

		}
	};

	private String ShareTitle;
	private String ShareDescn;
	private String ShareUrl;

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.company_result);
		nameDB = new NameDBManage(this);
		MobclickAgent.onEvent(this, "useGSMCS");

		Intent intent = getIntent();
		companyName = intent.getStringExtra("company_name");
		setTitleContent("公司测名", 8, 0);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// init runs after a 50 ms delay rather than immediately.
		handler.sendEmptyMessageDelayed(0, 50);

	}

	private void init() {

		try {

			company_result_layout = (LinearLayout) findViewById(R.id.company_result_layout);
			company_result_return = (ImageView) findViewById(R.id.activity_return01);
			activity_share = (ImageView) findViewById(R.id.activity_share);
			activity_share.setImageResource(R.mipmap.topsc1);
			((TextView) findViewById(R.id.activity_share_word)).setText("收藏");
			mSmallBang = SmallBang.attach2Window(this);
			company_result_name = (TextView) findViewById(R.id.company_result_name);
			company_result_score = (TextView) findViewById(R.id.company_result_score);
			company_result_wx = (TextView) findViewById(R.id.company_result_wx);
			company_result_zy = (TextView) findViewById(R.id.company_result_zy);
			company_result_image = (ImageView) findViewById(R.id.company_result_image);
			recyclerView = (RecyclerView) ViewUtls.find(this,
					R.id.recycleview);
			recyclerView.setNestedScrollingEnabled(false);
			recyclerView.setFocusable(false);
			recyclerView.setFocusableInTouchMode(false);

			tvShare = (TextView) ViewUtls.find(this, R.id.tv_share);
			DreamOnclick onclick = new DreamOnclick();
			tvShare.setOnClickListener(onclick);
			company_result_return.setOnClickListener(onclick);
			activity_share.setOnClickListener(onclick);
			company_result_layout.setOnClickListener(onclick);
			ViewUtls.find(this, R.id.iv_qiming).setOnClickListener(onclick);
			ViewUtls.find(this, R.id.iv_share).setOnClickListener(onclick);

			if (CheckNet.isNetworkConnected(CompanyResult.this)) {
				isRun = true;
				new Thread(run).start();
			} else {
				Toast.makeText(
						CompanyResult.this,
						"没有可用的网络连接，请检查网络设置",
						Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}

	/**
	 * 收藏和取消收藏
	 */
	private void collect(View v) {
		// The icon toggles in step with the database: topsc2 means collected and topsc1 means not
		// collected. isExist is captured before the change so that the toast at the end of the
		// animation reports which action was taken.
		if (Score != -1) {
			final String collectKey = companyName + "#" + Score;
			final boolean isExist = nameDB.queryCollectExist(collectKey, "2");
			if (isExist) {
				activity_share.setImageResource(R.mipmap.topsc1);
				nameDB.cancelCollect(collectKey, "2");
			} else {
				activity_share.setImageResource(R.mipmap.topsc2);
				nameDB.addCollecyData(collectKey, "2");
			}
			mSmallBang.bang(v);
			mSmallBang.setmListener(new SmallBangListener() {

				@Override
				public void onAnimationStart() {

				}

				@Override
				public void onAnimationEnd() {
					if (isExist) {
						ToastUtil.showShortToast("取消收藏成功！");
					} else {
						ToastUtil.showShortToast("收藏成功!");
					}

				}
			});
		}
	}

	protected void parseData(String data) {
		// A null result from the request only hides the progress indicator and leaves the views
		// empty.
		if (data == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			org.json.JSONObject object = new org.json.JSONObject(data);
			// Passes the user-practice fields of the response on to UserUtils, tagged with the
			// "CompanyResult" source.
			UserUtils.setPractice(this, object.optInt("UserPractice"),
					object.optString("PracticeLevel"),
					object.optString("PracticeLevel2"),
					object.optBoolean("IsUpgrade"), "CompanyResult");
			ActivityFinish = object.optBoolean("ActivityFinish");
			ActivityDescn = object.optString("ActivityDescn");
			NextAction = object.optString("NextAction");
			Score = object.optInt("Score",0);
			List<CesuanBean> mList = new ArrayList<CesuanBean>();
			// The four titles are filled by position with QzStr, JiYeStr, ShiYueStr and HanYiStr,
			// so their order must match those assignments.
			String[] titleStrings = new String[] { "数理", "基业", "诗曰", "含义" };
			for (int i = 0; i < 4; i++) {
				CesuanBean cesuanBean = new CesuanBean();
				cesuanBean.title = titleStrings[i];
				mList.add(cesuanBean);
			}
			String QzStr = object.optString("QzStr", "");
			mList.get(0).des = QzStr;
			String JiYeStr = object.optString("JiYeStr", "");
			mList.get(1).des = JiYeStr;
			String ShiYueStr = object.optString("ShiYueStr", "");
			mList.get(2).des = ShiYueStr;
			String HanYiStr = object.optString("HanYiStr", "");
			mList.get(3).des = HanYiStr;
			MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(
					this);
			recyclerView.setLayoutManager(myLinearLayoutManager);
			CesuanAdapter adapter = new CesuanAdapter(this, mList);
			recyclerView.setAdapter(adapter);
			String sWx = object.optString("WxStr", "");
			String sZy = object.optString("ZyStr", "");

			company_result_name.setText(companyName);

			company_result_score.setText(Score + "");
			String db_text = companyName + "#" + Score;

			// Uses the same key format as collect, so the icon reflects whether this name and
			// score were already saved.
			final boolean isExist = nameDB.queryCollectExist(db_text, "2");
			if (isExist) {
				activity_share.setImageResource(R.mipmap.topsc2);
			} else {
				activity_share.setImageResource(R.mipmap.topsc1);
			}

			// The leading spaces indent the first line of the text.
			company_result_zy.setText("        " + sZy);

			// 设置五行
			Drawable drawable = null;
			// Maps the five-element character 金, 木, 水, 火 or 土 to five_shu_xing1 to 5. Any other
			// value leaves drawable null, which clears the right-hand drawable.
			if ("金".equals(sWx)) {
				drawable = getResources().getDrawable(
						R.mipmap.five_shu_xing1);
			} else if ("木".equals(sWx)) {
				drawable = getResources().getDrawable(
						R.mipmap.five_shu_xing2);
			} else if ("水".equals(sWx)) {
				drawable = getResources().getDrawable(
						R.mipmap.five_shu_xing3);
			} else if ("火".equals(sWx)) {
				drawable = getResources().getDrawable(
						R.mipmap.five_shu_xing4);
			} else if ("土".equals(sWx)) {
				drawable = getResources().getDrawable(
						R.mipmap.five_shu_xing5);
			}
			if (drawable != null) {
				// setCompoundDrawables draws only with bounds already set, so the intrinsic
				// minimum size is applied first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
			}
			company_result_wx.setCompoundDrawables(null, null, drawable, null);
			ShareTitle = object.optString("ShareTitle");
			ShareDescn = object.optString("ShareDescn");
			ShareUrl = object.optString("ShareUrl");
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showShortToast("数据获取失败，请稍后重试");
		}
		setProgressVisibility(View.GONE);
	}

	protected void parseImageData(String data) {
		try {
			org.json.JSONObject object = new org.json.JSONObject(data);
			// optString falls back to null when the key is absent, so a missing image skips the
			// load and a missing Url makes the click do nothing.
			final String ImageVertical = object.optString("ImageVertical",
					null);
			final String url = object.optString("Url", null);
			if (ImageVertical != null) {
				ImageLoader.getInstance().displayImage(ImageVertical,
						company_result_image);
			}
			company_result_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (url != null) {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on its own thread because the web service call blocks. isRun is cleared after the first
	 * pass, so one request is made per start. Clearing it earlier through closeRun prevents the
	 * loop only if that happens before the first check; a call already under way is not
	 * interrupted.
	 */
	Runnable run = new Runnable() {

		@Override
		public void run() {

			while (isRun) {
				String co_data = WebServiceData.GetTestCompany(
						CompanyResult.this, companyName);
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("result", co_data);
				msg.setData(data);
				msg.what = 2;
				handler.sendMessage(msg);
				isRun = false;
			}
		}
	};

	Runnable getImageRun = new Runnable() {

		@Override
		public void run() {
			// Like run, it makes one pass and then clears its flag. Its result goes to the handler
			// with what 3.
			while (isGetImageRun) {
				int ArticleId = 8;
				String imageData = WebServiceData.GetAppArticleAd(ArticleId,
						"GetAppArticleAd");
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("result", imageData);
				msg.setData(data);
				msg.what = 3;
				handler.sendMessage(msg);
				isGetImageRun = false;
			}
		}
	};

	/**
	 * One listener is shared by all clickable views and dispatches on the view id.
	 */
	class DreamOnclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_return01:

				onBackPressed();
				break;
			case R.id.activity_share:
				collect(v);
				break;
			case R.id.company_result_layout:
				// Tapping the background hides the soft keyboard if the input method is active.
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(
							company_result_layout.getWindowToken(), 0);
				}
				break;
			case R.id.tv_share:
			case R.id.iv_share:
				// The share fields stay null until parseData has read a response.
				new ShareUtils(CompanyResult.this).showShareDialog(ShareTitle,
						ShareDescn, ShareUrl);

				break;

			case R.id.iv_qiming:
				MobclickAgent.onEvent(CompanyResult.this,
						"CompanyResult_Qiming");
				Constant.opeKefu(CompanyResult.this);
				break;
			}
		}

	}

	private void closeRun() {
		if (isRun) {
			isRun = false;
		}

		if (isGetImageRun) {
			isGetImageRun = false;
		}
	}

	@Override
	protected void onDestroy() {

		closeRun();
		// Drops any pending delayed init and any result message, so neither runs against a
		// destroyed activity.
		handler.removeCallbacksAndMessages(null);
		if (nameDB != null) {
			nameDB.closeDb();
			nameDB = null;
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("useGSMCS");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("useGSMCS");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onBackPressed() {

		// closeRun and the slide-out transition come after the default back handling, and finish
		// ends the activity explicitly.
		super.onBackPressed();
		closeRun();
		overridePendingTransition(R.anim.day_push_right_in01,
				R.anim.day_push_right_out);
		finish();
	}

}
