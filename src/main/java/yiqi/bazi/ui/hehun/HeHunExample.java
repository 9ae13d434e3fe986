/*
 * Shows a two-person match result. onCreate reads a mode and a pay number from the Intent and
 * starts MyAs, which fetches a JSON reply in the background. parseData then fills the two birth
 * lines and the score, and adds nine inflated result rows to llContent. The per-item results live
 * in the static arrays scores and texts, which the nested fragment classes also read. dizhis and
 * indexKeys are loaded from resources only while they are still null. The share button shows the
 * waiting dialog and then posts SHARE to handler, which opens the share dialog and dismisses the
 * waiting dialog.
 */
package yiqi.bazi.ui.hehun;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class HeHunExample extends FragmentActivity{
	private TextView label;
	private int example;// 0.查看结果1.查看示例 2，查看免费的例子
	public static final String EXAMPLE = "example";
	public static final String MAN_STRING = "manString";
	public static final String WOMEN_STRING = "womanString";
	public static final String PAY_NO="payNo";
	private TextView man01, woman01, score;

	private String mPayNoStr;
	static String[] indexKeys;// 存放小标题的数组值(婚姻宫，太岁....)
	/**
	 * Nine result rows are built. The static arrays below hold NUM_ITEMS + 1 slots.
	 */
	static final int NUM_ITEMS = 9;

	MyAdapter mAdapter;

	/*
	 * 分享到
	 */
	private final static int SHARE = 0x00;
	private static final String SHARE_URL = "http://m.hehun-share.example/Share/AppOrder/Hehun.aspx?payno=";

	static String[] dizhis;// 存放地支
	int mRate = 0;
	/**
	 * These arrays are static, so values from the last parsed reply stay visible to MyFrament and
	 * to later instances of this activity until parseData clears them.
	 */
	static String[] scores = new String[NUM_ITEMS + 1];
	static String[] texts = new String[NUM_ITEMS + 1];
	String mRateString = "";

	LinearLayout llContent;

	/**
	 * SHARE builds its text from mRate and mRateString. Before any reply is parsed these are still
	 * 0 and "". Returning false also lets the Handler's own handleMessage run.
	 */
	Handler handler =new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case SHARE://分享
				new ShareUtils(HeHunExample.this).showShareDialog("八字合婚",
						"我们俩合婚匹配指数" + mRate + "分," + mRateString + ",一起看看详细的婚姻解读吧~\n", SHARE_URL+mPayNoStr);
				WaitingDialog.dismiss();
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bazihehun_exam_new);
		MobclickAgent.onEvent(this,"OpenBzhhExample");
		// Loaded only while still null, so the arrays are read from resources once and then shared
		// by every later instance.
		if (dizhis == null) {
			dizhis = getResources().getStringArray(R.array.hehun_dizhis);
		}
		if (indexKeys == null) {
			indexKeys = getResources().getStringArray(R.array.hehun_result_title);

		}
		// With no extra the mode is 0.
		example = getIntent().getIntExtra(EXAMPLE, 0);
		mPayNoStr = getIntent().getStringExtra(PAY_NO);
		label = (TextView) findViewById(R.id.bazihehun_exam_label);
		man01 = (TextView) findViewById(R.id.bazihehun_result_pay_man01);
		woman01 = (TextView) findViewById(R.id.bazihehun_result_pay_woman01);
		score = (TextView) findViewById(R.id.bazihehun_result_pay_score);
		llContent = (LinearLayout) ViewUtls.find(this, R.id.content);
		ViewUtls.find(this, R.id.bazihehun_exam_share).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(HeHunExample.this,"BzhhExample_share");
				WaitingDialog.show(HeHunExample.this);
				handler.sendEmptyMessage(SHARE);
			}
		});
		findViewById(R.id.bazihehun_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Modes 0 and 1 fetch by pay number. Mode 2 also passes the two strings from the Intent.
		// Any other value sets no label and starts no fetch.
		if (example == 0) {
			label.setText("我的订单");
			MyAs myAs = new MyAs(example, mPayNoStr, null, null);
			myAs.execute();
			WaitingDialog.show(this);
		} else if (example == 1) {
			label.setText("示例订单");
			MyAs myAs = new MyAs(example, mPayNoStr, null, null);
			myAs.execute();
			WaitingDialog.show(this);
		} else if (example == 2) {
			label.setText("免费订单");
			String manString = getIntent().getStringExtra(MAN_STRING);
			String womanString = getIntent().getStringExtra(WOMEN_STRING);
			MyAs myAs = new MyAs(example, mPayNoStr, manString, womanString);
			myAs.execute();
			WaitingDialog.show(this);
		}
	}

	class MyAs extends AsyncTask<Void, String, String> {
		int example;
		private String payNoStr;

		private String manStringCode;
		private String womanStringCode;

		MyAs(int example, String payNoStr, String manStringCode, String womanStringCode) {
			this.manStringCode = manStringCode;
			this.womanStringCode = womanStringCode;
			this.example = example;
			this.payNoStr = payNoStr;
		}

		@Override
		protected String doInBackground(Void... params) {
			// Modes 0 and 1 need a pay number. If it is null or empty, null is returned, and
			// parseData only dismisses the waiting dialog.
			if (example < 2) {
				if (payNoStr == null || "".equals(payNoStr))
					return null;
				return WebServiceData.GetHehunCombo(HeHunExample.this, payNoStr);
			} else {
				return WebServiceData.GetHeHunForFree(HeHunExample.this, manStringCode, womanStringCode);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			parseData(result);
		}

	}

	/**
	 * Dismisses the waiting dialog first, so it closes even when the reply is empty or fails to
	 * parse.
	 */
	void parseData(String result) {
		WaitingDialog.dismiss();
		if (result != null && !"".equals(result)) {
			Arrays.fill(scores, null);
			Arrays.fill(texts, null);
			try {
				JSONObject json = new JSONObject(result);
				System.out.println("查看结果:"+example);
				// Practice data from the reply is stored for every mode except 1.
				if(example!=1)
					UserUtils.setPractice(this,
							json.optInt("UserPractice"),
							json.optString("PracticeLevel"),
							json.optString("PracticeLevel2"),
							json.optBoolean("IsUpgrade"),
							"HeHunExample");
				String manString = json.optString("ManString");
				// optString returns "null" for a JSON null value. Returning here leaves the header
				// blank and adds no rows.
				if (manString == null || "null".equals(manString))
					return;
				String womanString = json.optString("WomanString");
				// Split on '|'. At least seven fields are needed, and field 6 indexes dizhis. For
				// example "a|b|c|2000|5|3|4" shows "a b c 2000年5月3日" followed by dizhis[4] and
				// "时".
				String[] manStrings = manString.split("\\|");
				man01.setText(manStrings[0] + " " + manStrings[1] + " " + manStrings[2] + " " + manStrings[3] + "年" + manStrings[4] + "月" + manStrings[5] + "日"
						+ dizhis[Integer.parseInt(manStrings[6])] + "时");
				String[] womanStrings = womanString.split("\\|");
				woman01.setText(womanStrings[0] + " " + womanStrings[1] + " " + womanStrings[2] + " " + womanStrings[3] + "年" + womanStrings[4] + "月"
						+ womanStrings[5] + "日" + dizhis[Integer.parseInt(womanStrings[6])] + "时");
				mRate = json.optInt("Rate");
				// For a Rate of 85 this gives "85分   " in red at 1.2 times size. RateString is
				// appended afterwards, outside the spans, so it keeps the normal style.
				SpannableString scoreText = new SpannableString(mRate + "分" + "   ");
				scoreText.setSpan(new RelativeSizeSpan(1.2f), 0, scoreText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				scoreText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_d24634)), 0, scoreText.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				score.setText(scoreText);
				// getString and getJSONArray throw when the key is missing. The catch below
				// handles that, and the fields already set keep their values.
				mRateString = json.getString("RateString");
				score.append(mRateString);

				JSONArray arrResult = json.getJSONArray("arrResult");
				int length = arrResult.length();
				// scores and texts are static, so they are cleared above before this reply fills
				// them.
				for (int i = 0; i < length; i++) {
					JSONArray arrItem = arrResult.getJSONArray(i);
					scores[i] = arrItem.getString(0);
					texts[i] = arrItem.getString(1);
				}
				if(example == 2)
				{
					SharedPreferences sp= HeHunExample.this.getSharedPreferences("HeHunFree",MODE_PRIVATE);
					sp.edit().putBoolean("isgetData",true).commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 层码加载布局解决1+1的顺序问题
			if (indexKeys != null){
				for (int i = 0; i < NUM_ITEMS; i++) {
					View view = LayoutInflater.from(this).inflate(R.layout.item_bazihehun, null);
					if (indexKeys[i] != null)
						((TextView)ViewUtls.find(view, R.id.bazihehun_title)).setText(indexKeys[i] + "：" + scores[i]);
					if(texts != null && texts[i] != null) {
						TextView tvContent = (TextView) ViewUtls.find(view, R.id.bazihehun_result_text01);
						TextView tvTitle = (TextView)ViewUtls.find(view, R.id.tv_title);
						// When the text has a line break, the first line becomes the title and the
						// second the content, but only if the first line contains "1+1". Otherwise
						// tvContent keeps its layout text.
						if(texts[i].contains("\n")){
							String[] tx = texts[i].split("\n");
							if(tx[0].contains("1+1")){
								tvTitle.setVisibility(View.VISIBLE);
								tvTitle.setText(tx[0]);
								tvContent.setText("        " + tx[1]);
							}
						}else{
							tvTitle.setVisibility(View.GONE);
							tvContent.setText("        " + texts[i]);
						}

						// Clears any drawables the item layout puts on the content view and
						// left-aligns the text.
						tvContent.setCompoundDrawables(null, null, null, null);
						tvContent.setGravity(Gravity.LEFT);
					}
					llContent.addView(view);
				}
			}
		}
	}

	/**
	 * Gives the pager one MyFrament for each index from 0 to 8.
	 */
	public static class MyAdapter extends FragmentPagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return NUM_ITEMS;
		}

		@Override
		public Fragment getItem(int position) {
			return MyFrament.newInstance(position);
		}
	}

	/**
	 * 结果内容显示
	 */
	public static class MyFrament extends Fragment {
		int mNum;

		/**
		 * The index is passed through the arguments Bundle, so it is restored when the fragment is
		 * recreated.
		 */
		static MyFrament newInstance(int num) {
			MyFrament f = new MyFrament();
			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);
			return f;
		}

		/**
		 * These fields are static, so each created view overwrites them. They only refer to the
		 * most recently inflated page.
		 */
		static class Holder {
			static TextView exme_name;// 小标题的名字
			static TextView exme_score;// 此项的得分
			static TextView exme_text;// 结果的文本
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// With no arguments the index falls back to 1.
			mNum = getArguments() != null ? getArguments().getInt("num") : 1;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.bazihehun_pager_item, container, false);
			Holder.exme_name = (TextView)v.findViewById(R.id.bazihehun_exam_name);
			Holder.exme_score = (TextView)v.findViewById(R.id.bazihehun_exam_score);
			Holder.exme_text = (TextView)v.findViewById(R.id.bazihehun_exam_text);
			// Reads the static arrays, so the page shows what parseData last stored, or "null"
			// before any reply.
			Holder.exme_name.setText(indexKeys[mNum] + ":");
			Holder.exme_score.setText(scores[mNum]);
			Holder.exme_text.setText("        "+texts[mNum]);
			return v;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenBzhhExample");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenBzhhExample");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the slide animation for this exit and then finishes the activity.
		overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
		finish();
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes a pending SHARE message, so the share dialog does not open after the activity is
		// destroyed.
		if(handler!= null)
		handler.removeCallbacksAndMessages(null);
	}
}
