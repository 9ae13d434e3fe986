/*
 * Shows a car plate reading for three plate parts passed in the launching Intent. Setup posts a
 * delayed handler message that wires the views and, when a network is connected, starts a
 * background thread. That thread pulls the digits out of the third part and sends them to a web
 * service. The reply comes back to the main thread as handler message 1, and parseData fills the
 * score, six text sections, a good or bad icon and the share fields from it. The collect button
 * toggles a local favourite record keyed by the three parts and the score. onDestroy stops the
 * loop, drops pending messages and closes the database.
 */
package yiqi.bazi.ui.minghancesuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CesuanAdapter;
import yiqi.bazi.adapter.PlateAdapter;
import yiqi.bazi.ben.CesuanBean;
import yiqi.bazi.database.NameDBManage;
import yiqi.bazi.ui.yunshi.MyPagerAdapter;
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

/**
 * 命汉测算：车牌号
 *
 */
public class PlateResult extends BaseActivity {

	private LinearLayout plate_result;
	private ImageView plate_result_return,activity_share;

	private TextView plate_result_number, plate_result_titletext,
			number_result_score, plate_result_ydzy;
	private RecyclerView recyclerView ;
	private String plate_text01, plate_text02, plate_text03;
	/**
	 * Grid contents for the plate picker: setPlateView puts plate1 on page 0 and plate2 on page 1.
	 */
	static String[] plate1 = { "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼" };
	static String[] plate2 = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * Created in setUpViewAndData and closed and set to null in onDestroy; handler message 1
	 * checks for null so a late reply after teardown is ignored.
	 */
	NameDBManage nameDB;
	private TextView tvShare;

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.plate_result);
		nameDB = new NameDBManage(this);
		MobclickAgent.onEvent(PlateResult.this, "useCPHCS");
		Intent intent = getIntent();
		plate_text01 = intent.getStringExtra("plate_text01");
		plate_text02 = intent.getStringExtra("plate_text02");
		plate_text03 = intent.getStringExtra("plate_text03");
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		setTitleContent("车牌号测算", 8, 0);
		handler.sendEmptyMessageDelayed(0, 50);
	}

	private boolean ActivityFinish = false;
	private String ActivityDescn, NextAction;
	private SmallBang mSmallBang;
	/**
	 * Filled only by parseData; they stay null until a reply is parsed, and that is what the share
	 * dialog gets if opened earlier.
	 */
	private String ShareTitle, ShareDescn, ShareUrl;

	/**
	 * Any exception while finding views or starting the thread is caught here and only hides the
	 * progress indicator.
	 */
	private void init() {
		try {
			plate_result = (LinearLayout) findViewById(R.id.plate_result);
			plate_result_return = (ImageView) findViewById(R.id.activity_return01);
			activity_share = (ImageView) findViewById(R.id.activity_share);
			activity_share.setImageResource(R.mipmap.topsc1);
			((TextView) findViewById(R.id.activity_share_word)).setText("收藏");
			mSmallBang = SmallBang.attach2Window(this);

			plate_result_number = (TextView) findViewById(R.id.plate_result_number);
			number_result_score = (TextView) findViewById(R.id.number_result_score);
			plate_result_titletext = (TextView) findViewById(R.id.plate_result_titletext);

			recyclerView = (RecyclerView) ViewUtls.find(PlateResult.this,R.id.recycleview);
			recyclerView.setNestedScrollingEnabled(false);
			recyclerView.setFocusable(false);
			recyclerView.setFocusableInTouchMode(false);
			plate_result_ydzy = (TextView) findViewById(R.id.plate_result_ydzy);

			tvShare = (TextView) ViewUtls.find(PlateResult.this,R.id.tv_share);

			DreamOnclick click = new DreamOnclick() ;
			tvShare.setOnClickListener(click);
			ViewUtls.find(PlateResult.this,R.id.iv_qiming).setOnClickListener(click);
			ViewUtls.find(PlateResult.this,R.id.iv_share).setOnClickListener(click);
			plate_result_return.setOnClickListener(click);
			activity_share.setOnClickListener(click);
			plate_result.setOnClickListener(click);

			if (CheckNet.isNetworkConnected(PlateResult.this)) {
				// Must be true before the thread starts, because run only enters its loop while
				// isRun holds.
				isRun = true;
				new Thread(run).start();
			} else {
				Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing while Score is still -1, that is before a reply has been parsed. The key joins
	 * the parts and score with "#", e.g. "京", "A", "12345" and 88 give "京#A#12345#88", stored
	 * under type "4". An existing record is removed and the icon set to topsc1; otherwise one is
	 * added and topsc2 is shown.
	 */
	private void collect(View collect) {
		if (Score != -1) {
			String collectName = plate_text01 + "#" + plate_text02 + "#" + plate_text03 + "#" + Score;
			final boolean isExist = nameDB.queryCollectExist(collectName, "4");
			if (isExist) {
				activity_share.setImageResource(R.mipmap.topsc1);
				nameDB.cancelCollect(collectName, "4");
			} else {
				activity_share.setImageResource(R.mipmap.topsc2);
				nameDB.addCollecyData(collectName, "4");
			}
			mSmallBang.bang(collect);
			mSmallBang.setmListener(new SmallBangListener() {

				@Override
				public void onAnimationStart() {
				}

				// Uses isExist as captured before the toggle, so the toast describes the action
				// just taken.
				@Override
				public void onAnimationEnd() {
					if (isExist)
						ToastUtil.showShortToast("取消收藏成功！");
					else
						ToastUtil.showShortToast("收藏成功!");
				}
			});
		}
	}

	/**
	 * A null reply, e.g. from a failed request, only hides the progress indicator; no view is
	 * touched.
	 */
	protected void parseData(String result) {
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			UserUtils.setPractice(PlateResult.this,jsonObject.optInt("UserPractice"), jsonObject.optString("PracticeLevel"), jsonObject.optString("PracticeLevel2"), jsonObject.optBoolean("IsUpgrade"), "PlateResult");

			ActivityFinish = jsonObject.optBoolean("ActivityFinish");
			ActivityDescn = jsonObject.optString("ActivityDescn");
			NextAction = jsonObject.optString("NextAction");
			// A missing Score becomes 0, not -1, so collect is enabled after any successful parse.
			Score = jsonObject.optInt("Score", 0);
			// Same key format as collect, so the icon starts in the state matching an existing
			// favourite.
			String collectName = plate_text01 + "#" + plate_text02 + "#" + plate_text03 + "#" + Score;
			boolean isExist = nameDB.queryCollectExist(collectName, "4");
			if (isExist) {
				activity_share.setImageResource(R.mipmap.topsc2);
			} else {
				activity_share.setImageResource(R.mipmap.topsc1);
			}
			String isJIXIONG = jsonObject.optString("JiXiongStr", "");
			List<CesuanBean> list = new ArrayList<>() ;
			// The des assignments below go by index 0 to 5, so they must follow this title order.
			String[] titles = new String[]{"数理","基业","家庭","健康","诗曰","含义"};
			for (int i = 0; i < titles.length; i++) {
				CesuanBean bean = new CesuanBean() ;
				bean.title = titles[i] ;
				list.add(bean) ;
			}
			String QzStr = jsonObject.optString("QzStr", "");
			list.get(0).des = QzStr ;
			String JiYeStr = jsonObject.optString("JiYeStr", "");
			list.get(1).des = JiYeStr ;
			String JiaTingStr = jsonObject.optString("JiaTingStr", "");
			list.get(2).des = JiaTingStr ;
			String JianKang = jsonObject.optString("JianKang", "");
			list.get(3).des = JianKang ;
			String ShiYueStr = jsonObject.optString("ShiYueStr", "");
			list.get(4).des = ShiYueStr ;
			String HanYiStr = jsonObject.optString("HanYiStr", "");
			list.get(5).des = HanYiStr ;
			MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(PlateResult.this) ;
			recyclerView.setLayoutManager(linearLayoutManager);
			CesuanAdapter cesuanAdapter = new CesuanAdapter(PlateResult.this,list);
			recyclerView.setAdapter(cesuanAdapter);

			plate_result_number.setText(plate_text01 + plate_text02 + plate_text03);
			number_result_score.setText(Score + "");

			Drawable drawable;
			// Only the exact string "吉" selects mh_shuji; any other value, including the empty
			// default, selects mh_shuxong.
			if ("吉".equals(isJIXIONG)) {
				drawable = getResources().getDrawable(R.mipmap.mh_shuji);
			} else {
				drawable = getResources().getDrawable(R.mipmap.mh_shuxong);
			}
			// setCompoundDrawables draws with the drawable's own bounds, so without this call the
			// icon would have zero size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			plate_result_titletext.setCompoundDrawables(null, null, drawable, null);


			String YdzyStr = jsonObject.optString("YdzyStr", "");
			// Each "|" becomes a line break, e.g. "a|b" shows as two lines.
			YdzyStr = YdzyStr.replace("|", "\n");
			plate_result_ydzy.setText(YdzyStr);

			ShareTitle = jsonObject.optString("ShareTitle");
			ShareDescn = jsonObject.optString("ShareDescn");
			ShareUrl = jsonObject.optString("ShareUrl");

		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showShortToast("数据加载失败，请稍后重试");
		}
		// Runs after both success and a caught parse error, so the progress indicator is always
		// hidden.
		setProgressVisibility(View.GONE);
	}


	/**
	 * Message 0 triggers init, and message 1 carries the web service reply in its Bundle under
	 * "result". Both run on the main thread, where this Handler was created.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					init();
					break;
				case 1:
					if (nameDB == null)
						break;
					String result = msg.getData().getString("result");
					parseData(result);

					break;
				default:
					break;
			}
		}
	};
	private InputMethodManager imm;

	/**
	 * Handles all clickable views by id.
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
				case R.id.plate_result:
					// A tap on the root layout closes the soft keyboard if the input method is
					// active.
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(plate_result.getWindowToken(), 0);
					}
					break;
				case R.id.iv_qiming:
					//咨询取名专家
					MobclickAgent.onEvent(PlateResult.this, "PlateResult_Qihao");
					Constant.opeKefu(PlateResult.this);
					break ;
				case R.id.tv_share:
				// Both share controls open the same dialog with the values taken from the last
				// parsed reply.
				case R.id.iv_share:
					ShareUtils shareUtils = new ShareUtils(PlateResult.this) ;
					shareUtils.showShareDialog(ShareTitle,ShareDescn,ShareUrl);
					break;

			}
		}
	}

	/**
	 * Read by the worker thread and cleared by onDestroy; the loop clears it after one pass, so
	 * each start makes one request.
	 */
	private boolean isRun = false;
	Runnable run = new Runnable() {
		public void run() {
			while (isRun) {
				// "\\d*" also matches empty strings at every non-digit, and the empty check skips
				// those. For example "A12B3" yields "12", then "3", giving "123".
				Pattern p = Pattern.compile("\\d*");
				Matcher m = p.matcher(plate_text03);
				StringBuffer buffer = new StringBuffer();
				while (m.find()) {
					if (!"".equals(m.group()))
						buffer.append(m.group());
				}
				// Blocking network call kept off the main thread; its result may be null, which
				// parseData handles.
				String result = WebServiceData.GetTestCarNO(PlateResult.this,buffer.toString());
				// The reply goes through the handler because views may only be updated on the main
				// thread.
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putString("result", result);
				msg.setData(data);
				msg.what = 1;
				handler.sendMessage(msg);
				isRun = false;
			}
		}
	};
	private boolean isCancel = true;
	/**
	 * -1 means no reply parsed yet; collect checks for it.
	 */
	int Score = -1;

	/**
	 * 选择车牌
	 */
	private void showPlatePopupWindow() {
		View contentView = getLayoutInflater().inflate(R.layout.name_plate_dialog, null);
		LinearLayout dialog_layout = (LinearLayout) contentView.findViewById(R.id.name_plate_dialog_layout);
		final ViewPager pager = (ViewPager) contentView.findViewById(R.id.name_plate_pager);
		final View platePopuView1 = getLayoutInflater().inflate(R.layout.name_plate_popupwindow, null);
		final View platePopuView2 = getLayoutInflater().inflate(R.layout.name_plate_popupwindow, null);
		ArrayList<View> list = new ArrayList<View>();
		list.add(platePopuView1);
		list.add(platePopuView2);
		pager.setAdapter(new MyPagerAdapter(list));
		pager.setCurrentItem(0);
		setPlateView(platePopuView1, 0);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				switch (position) {
					case 0:
						setPlateView(platePopuView1, 0);
						break;
					case 1:
						setPlateView(platePopuView2, 1);
						break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * i equal to 0 shows plate1 with the hint text visible. Any other value shows plate2 with the
	 * hint hidden but still taking its space.
	 */
	private void setPlateView(View contentView, int i) {
		GridView popu_grid = (GridView) contentView.findViewById(R.id.name_plate_popu_grid);
		TextView popu_text = (TextView) contentView.findViewById(R.id.name_plate_popu_text);
		if (i == 0) {
			popu_grid.setAdapter(new PlateAdapter(this, plate1));
			popu_text.setVisibility(View.VISIBLE);
		} else {
			popu_grid.setAdapter(new PlateAdapter(this, plate2));
			popu_text.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the worker loop from repeating. A request already in flight still finishes, but
		// its message is then dropped or ignored.
		if (isRun) {
			isRun = false;
		}
		// Drops a pending init or reply message so neither runs against a destroyed activity.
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
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onBackPressed() {
		// Applies the slide-out animation after the default back handling; finish is called
		// explicitly as well.
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);// 左右进
		this.finish();
	}
}
