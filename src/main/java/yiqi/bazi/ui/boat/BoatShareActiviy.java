/*
 * Shows a wealth-boat result that the user can share to WeChat, WeChat Moments, Sina Weibo, QQ or
 * QZone. setUpViewAndData reads the result from the launching Intent and from SharedPreferences,
 * then setView fills in the texts and images and makes this activity the click listener. A share
 * click shows the progress indicator and posts a code to myHandler, which calls the matching send
 * method. Each send method builds a title from the four text views and a link that carries
 * userString, then passes them, with the image path, to a new ShareUtils.
 */
package yiqi.bazi.ui.boat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;

/**
 * 
 * 功能描述:财富船 分享界面
 */
public class BoatShareActiviy extends BaseActivity implements View.OnClickListener {
	private TextView cart_share_text01, cart_share_text02, cart_share_text03,
			cart_share_text04;

	private ImageView tree_image01, tree_image02, cart_share_but01,
			cart_share_but02, cart_share_but03, cart_share_but04,
			cart_share_but05;
	private Button cart_share_return;

	private String path;

	private String value;
	private String userString;
	private String sex;
	private int type;
	private int CarScore;
	private String CarYear = "2020";

	private ShareUtils utils;
	private int resultBoatId;

	/**
	 * Indexed by resultBoatId - 1, so resultBoatId must be 1 to 4; boatArray uses the same index
	 * to pick the matching picture.
	 */
	private String[] boatType = 
		{
			"\"德高或权重\"的\"军舰格\"",
			"\"成就卓越\"的\"客船格\"",
			"\"腰缠万贯\"的\"游艇格\"",
			"\"辛苦努力\"的\"渔船格\"",
		};

	private int[] boatArray = {
			R.mipmap.boat_share_boat04,
			R.mipmap.boat_share_boat03,
			R.mipmap.boat_share_boat02, 
			R.mipmap.boat_share_boat01,
			};
	
	/**
	 * Indexed directly by the Intent extra type, which must be 0 to 4.
	 */
	private String[] TypeArray = new String[] { "知识型人才","威信型人才","智慧型人才","财富型人才","力量型人才", };
	
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.boat_share_activity);
		TextView title= (TextView) findViewById(R.id.tv_title);
		ImageView tv_back= (ImageView) findViewById(R.id.iv_back);
		title.setText("分享我的财富船");
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		MobclickAgent.onEvent(this, "OpenTreeShareActiviy");

		Intent intent = getIntent();
		setShareButtonVisibility(View.GONE);
		userString = intent.getStringExtra("userString");
		value = intent.getStringExtra("value");
		sex = intent.getStringExtra("sex");
		// Defaults to 1, the first boat type, when the extra is absent.
		resultBoatId = intent.getIntExtra("resultBoatId", 1);
		CarScore = intent.getIntExtra("CarScore", 0);

		type = intent.getIntExtra("type", 0);

		path = intent.getStringExtra("path");

		// Replaces the field initializer; the stored year appears in the wealth sentence and falls
		// back to "2020" when unset.
		SharedPreferences preferences = getSharedPreferences("shareCar", Context.MODE_PRIVATE);
		CarYear = preferences.getString("CarYear", "2020");

		this.setTitleVisibility(View.GONE);

		setView();
	}

	private void setView() {
		cart_share_text01 = (TextView) findViewById(R.id.cart_share_text01);
		cart_share_text02 = (TextView) findViewById(R.id.cart_share_text02);
		cart_share_text03 = (TextView) findViewById(R.id.cart_share_text03);
		cart_share_text04 = (TextView) findViewById(R.id.cart_share_text04);

		tree_image01 = (ImageView) findViewById(R.id.tree_image01);
		tree_image02 = (ImageView) findViewById(R.id.tree_image02);

		cart_share_but01 = (ImageView) findViewById(R.id.cart_share_but01);
		cart_share_but02 = (ImageView) findViewById(R.id.cart_share_but02);
		cart_share_but03 = (ImageView) findViewById(R.id.cart_share_but03);
		cart_share_but04 = (ImageView) findViewById(R.id.cart_share_but04);
		cart_share_but05 = (ImageView) findViewById(R.id.cart_share_but05);

		cart_share_return = (Button) findViewById(R.id.cart_share_return);

		ImageView activity_return01 = (ImageView) findViewById(R.id.activity_return01);
		activity_return01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		cart_share_text02.setText(TypeArray[type]);
		cart_share_text03.setText("命入" + boatType[(resultBoatId - 1)]);
		// The percentage comes from getWealthValue, which needs value, sex and CarScore already
		// read from the Intent.
		cart_share_text04.setText(CarYear + "年财富值超过" + getWealthValue()
				+ "%的人");

		// The same path is later given to every share call as the image file.
		Bitmap bitmap = BitmapUtil.getShareBitamp(path);

		tree_image01.setImageBitmap(bitmap);
		tree_image02.setBackgroundResource(boatArray[resultBoatId - 1]);

		cart_share_but01.setOnClickListener(this);
		cart_share_but02.setOnClickListener(this);
		cart_share_but03.setOnClickListener(this);
		cart_share_but04.setOnClickListener(this);
		cart_share_but05.setOnClickListener(this);
		cart_share_return.setOnClickListener(this);

		setProgressVisibility(View.GONE);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hides the progress indicator each time the activity resumes, because share clicks turn
		// it on and the share methods never turn it off.
		this.setProgressVisibility(View.GONE);
	}

	private int getWealthValue() {

		// value must be a decimal integer string; Integer.parseInt throws NumberFormatException
		// for null or non-numeric text.
		int Temvalue = Integer.parseInt(value);

		double score = 0;
		// Any sex other than "男", including null, takes the second set of multipliers: below 45 is
		// scaled down, 45 to 75 is unchanged, and above 75 is scaled up.
		if ("男".equals(sex)) {
			if (Temvalue < 45) {
				score = Temvalue * 0.8;
			} else {
				if (Temvalue <= 75) {
					score = Temvalue;
				} else {
					score = Temvalue * 1.2;
				}
			}
		} else {
			if (Temvalue < 45) {
				score = Temvalue * 0.9;
			} else {
				if (Temvalue <= 75) {
					score = Temvalue;
				} else {
					score = Temvalue * 1.1;
				}
			}
		}

		// Averages the adjusted score with CarScore and truncates the result: a male value of 80
		// gives 96, and with CarScore 60 the result is (96 + 60) / 2 = 78.
		return (int) ((score + CarScore) / 2);
	}

	/**
	 * Share buttons do not share directly; each one logs an analytics event, shows progress, then
	 * posts a code to myHandler, so the share runs later from a message.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cart_share_but01: // 微信分享
			MobclickAgent.onEvent(this, "boat_share_wixin01");

			setProgressVisibility(View.VISIBLE);
			myHandler.sendEmptyMessage(0);

			break;

		case R.id.cart_share_but02: // 朋友圈分享
			MobclickAgent.onEvent(this, "boat_share_wixin02");

			setProgressVisibility(View.VISIBLE);
			myHandler.sendEmptyMessage(1);

			break;

		case R.id.cart_share_but03: // 微博分享
			MobclickAgent.onEvent(this, "boat_share_sina");

			setProgressVisibility(View.VISIBLE);
			myHandler.sendEmptyMessage(2);

			break;

		case R.id.cart_share_but04: // QQ分享
			MobclickAgent.onEvent(this, "boat_share_qq");

			setProgressVisibility(View.VISIBLE);
			myHandler.sendEmptyMessage(3);

			break;

		case R.id.cart_share_but05: // QQZone分享
			MobclickAgent.onEvent(this, "boat_share_qzone");

			setProgressVisibility(View.VISIBLE);
			myHandler.sendEmptyMessage(4);

			break;

		case R.id.cart_share_return:
			this.onBackPressed();
			break;

		default:
			break;
		}
	}

	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Codes 0 and 1 both go to sendWeiXin, with 1 for a friend and 2 for Moments; unknown
			// codes are ignored.
			switch (msg.what) {
			case 0: // 微信
				sendWeiXin(1);
				break;
			case 1: // 朋友圈
				sendWeiXin(2);
				break;

			case 2: // 微博分享
				sendjWeiBo();
				break;

			case 3: // QQ
				openQQ();
				break;
			case 4: // QQZone
				shareQZone();
				break;
			}
		};
	};

	/**
	 * 微信分享
	 */
	private void sendWeiXin(int typ) {
		String url = "http://m.share-host.example/share/wealthShip.aspx?userString="
				+ userString;
		// The title joins the four text views as "text01:text02,text03,text04"; text01 keeps
		// whatever text the layout gives it, since setView never sets it.
		String title = cart_share_text01.getText() + ":"
				+ cart_share_text02.getText() + ","
				+ cart_share_text03.getText()+ ","
				+ cart_share_text04.getText();
		File file = new File(path);
		ShareUtils utils = new ShareUtils(this);

		if (typ == 1) {
			utils.share_WxFriend(title, title, file.getPath(), url, 1);
		} else {
			utils.share_CircleFriend(title, title, file.getPath(), url, 1);
		}
	}

	/**
	 * 分享到新浪微博
	 */
	protected void sendjWeiBo() {
		String url = "http://m.share-host.example/share/wealthShip.aspx?userString="
				+ userString;
		String title = cart_share_text01.getText() + ":"
				+ cart_share_text02.getText() + ","
				+ cart_share_text03.getText()+ ","
				+ cart_share_text04.getText();
		ShareUtils utils = new ShareUtils(this);

		// Weibo and both QQ targets use the fixed "财富船" as the title and the joined text as the
		// body, whereas WeChat uses the joined text for both.
		utils.share_SinaWeibo("财富船", title, path, url, 1);
	}

	private void openQQ() {
		String url = "http://m.share-host.example/share/wealthShip.aspx?userString="
				+ userString;
		String title = cart_share_text01.getText() + ":"
				+ cart_share_text02.getText() + ","
				+ cart_share_text03.getText()+ ","
				+ cart_share_text04.getText();
		File file = new File(path);

		ShareUtils utils = new ShareUtils(this);
		utils.share_QQFriend("财富船", title, file.getPath(), url, 1);
	}

	/**
	 * 分享QQZon
	 */
	private void shareQZone() {
		String url = "http://m.share-host.example/share/wealthShip.aspx?userString="
				+ userString;
		String title = cart_share_text01.getText() + ":"
				+ cart_share_text02.getText() + ","
				+ cart_share_text03.getText()+ ","
				+ cart_share_text04.getText();
		File file = new File(path);

		ShareUtils utils = new ShareUtils(this);
		utils.share_Qzone("财富船", title, file.getPath(), url, 1);
	}

	/**
	 * Replaces the default back handling without calling super: it sets the right-push transition
	 * and finishes. The header back icon, activity_return01 and cart_share_return all lead here.
	 */
	@Override
	public void onBackPressed() {
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		finish();
	}

}
