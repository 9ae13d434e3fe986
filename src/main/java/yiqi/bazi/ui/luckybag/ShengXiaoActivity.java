/*
 * Shows a tree screen hung with up to 23 bag icons returned by a web service, plus a panel with
 * the wish and name of the tapped one. setUpViewAndData reads the payno extra and calls
 * WealthTreeListRandom, which runs WealthTreeListRandomRun on the thread pool; the runnable posts
 * the JSON to myHandler, which calls parseData on the main thread. parseData fills mList through
 * Gson, and setTreeContent binds each entry to the slot of the same index, swings it and pulses
 * the one whose payno matches. Icon taps record onPostion, which the panel button uses to open
 * BagDetailsActivity for that brand.
 */
package yiqi.bazi.ui.luckybag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.BrandBase;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.SwingAnimation;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 生肖
 */

public class ShengXiaoActivity extends BaseActivity implements View.OnClickListener {

	private ImageView my_wish;
	private ImageView tree_root;
	private ImageView tree_leaves;

	private DisplayImageOptions options;
	private DisplayImageOptions options1;
	private DisplayImageOptions options2;

	/**
	 * Intent key for the order number; the tree entry with the same payno gets the pulse
	 * animation.
	 */
	public final static String PAY_NO = "payno";
	private String payno;

	/**
	 * Parallel slot tables: index i in both arrays is the slot for mList entry i, so at most 23
	 * entries are shown.
	 */
	private int[] bagItems = {
			R.id.bag_item1, R.id.bag_item2, R.id.bag_item3, R.id.bag_item4, R.id.bag_item5,
			R.id.bag_item6, R.id.bag_item7, R.id.bag_item8, R.id.bag_item9, R.id.bag_item10,
			R.id.bag_item11, R.id.bag_item12, R.id.bag_item13, R.id.bag_item14, R.id.bag_item15,
			R.id.bag_item16, R.id.bag_item17, R.id.bag_item18, R.id.bag_item19, R.id.bag_item20,
			R.id.bag_item21, R.id.bag_item22, R.id.bag_item23
	};
	private int[] bagIcons = {
			R.id.bag_item_icon1, R.id.bag_item_icon2, R.id.bag_item_icon3, R.id.bag_item_icon4, R.id.bag_item_icon5,
			R.id.bag_item_icon6, R.id.bag_item_icon7, R.id.bag_item_icon8, R.id.bag_item_icon9, R.id.bag_item_icon10,
			R.id.bag_item_icon11, R.id.bag_item_icon12, R.id.bag_item_icon13, R.id.bag_item_icon14, R.id.bag_item_icon15,
			R.id.bag_item_icon16, R.id.bag_item_icon17, R.id.bag_item_icon18, R.id.bag_item_icon19, R.id.bag_item_icon20,
			R.id.bag_item_icon21, R.id.bag_item_icon22, R.id.bag_item_icon23
	};

	private LinearLayout item_layout;
	private TextView item_wish;
	private TextView item_name;
	private Button item_but;
	private Button bag_main;
	private ImageView item_close;
	private List<BrandBase> mList = new ArrayList<>();

	/**
	 * Index in mList of the last tapped icon; item_but opens the brand at this index.
	 */
	private int onPostion;

	/**
	 * Built on the first request and reused by later calls; onDestroy cancels it.
	 */
	private WealthTreeListRandomRun run;


	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sheng_xiao);
		MobclickAgent.onEvent(this, "Open_ShengXiaoActivity");
		setTitleContent("祈福树", 8, 8, ContextCompat.getColor(this, R.color.bg18));
		payno = getIntent().getStringExtra(ShengXiaoActivity.PAY_NO);
		options = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.ypg_icon);
		options1 = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.tree_icon1);
		options2 = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.tree_icon2);
		viewInfo();
		WealthTreeListRandom(payno);
	}

	private void viewInfo() {
		ImageView activity_return01 = ViewUtls.find(this, R.id.activity_return01);
		my_wish = ViewUtls.find(this, R.id.my_wish);
		tree_root = ViewUtls.find(this, R.id.tree_root);
		tree_leaves = ViewUtls.find(this, R.id.tree_leaves);
		item_layout = ViewUtls.find(this, R.id.item_layout);
		item_wish = ViewUtls.find(this, R.id.item_wish);
		item_name = ViewUtls.find(this, R.id.item_name);
		item_but = ViewUtls.find(this, R.id.item_but);
		bag_main = ViewUtls.find(this, R.id.bag_main);
		item_close = ViewUtls.find(this, R.id.item_close);

		my_wish.setOnClickListener(this);
		item_but.setOnClickListener(this);
		item_close.setOnClickListener(this);
		bag_main.setOnClickListener(this);
		item_wish.setMovementMethod(ScrollingMovementMethod.getInstance());

		ImageLoader.getInstance().displayImage("http://img.app.example/Images/App/Android/WishingTree/qfs_bg1.png", tree_root, options1);
		ImageLoader.getInstance().displayImage("http://img.app.example/Images/App/Android/WishingTree/qfs_shuguan.png", tree_leaves, options2);
		activity_return01.setOnClickListener(this);

	}

	/**
	 * 设置摆动动画
	 *
	 * @param view
	 * @param degrees
	 */
	private void swingAnimate(LinearLayout view, float degrees) {
		// The pivot is the horizontal centre of the top edge, so the group swings from its top.
		// One cycle takes 5000 ms and repeats without end, and fillAfter false leaves no transform
		// once it stops.
		SwingAnimation swingAnimation = new SwingAnimation(0, degrees, -degrees
				, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
		swingAnimation.setDuration(5000);
		swingAnimation.setRepeatCount(Animation.INFINITE);
		swingAnimation.setFillAfter(false);
		view.invalidate();
		view.startAnimation(swingAnimation);
	}

	@Override
	public void onClick(View view) {
		// Fixed controls are matched first; the loop below then matches bag icons, which get this
		// listener in setTreeContent.
		switch (view.getId()) {
			case R.id.my_wish:
				// Without a login the quick login screen opens instead of MyBagActivity.
				if (UserUtils.isLanded(this)) {
					Intent mBagIntent = new Intent(this, MyBagActivity.class);
					startActivity(mBagIntent);
					overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
				} else {
					QuickLoginRegActivity.start(this, false);
				}
				break;
			case R.id.item_but:
				Intent intent = new Intent(this, BagDetailsActivity.class);
				// Uses the brand picked by the last icon tap through onPostion.
				intent.putExtra("brandId", mList.get(onPostion).getBrandId());
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
				break;
			case R.id.item_close:
				item_layout.setVisibility(View.GONE);
				break;
			case R.id.activity_return01:
				this.onBackPressed();
				break;
			case R.id.bag_main:
				// Sets the shared bag type to 5 and returns to LuckyBagActivity; CLEAR_TOP with
				// SINGLE_TOP reuses an existing instance below this one and closes the activities
				// above it, and this one finishes too.
				Constant.select_bag_type = 5;
				Intent intent2 = new Intent(this, LuckyBagActivity.class);
				intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent2.putExtra("openType", 5);
				startActivity(intent2);
				overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
				this.finish();
				break;
		}
		// Icons get this listener only when setTreeContent fills them from mList, so a matched
		// index i is always within mList.
		for (int i = 0; i < bagIcons.length; i++) {
			if (view.getId() == bagIcons[i]) {
				onPostion = i;
				setItemContent(mList.get(i));
				break;
			}
		}
	}

	private void setItemContent(BrandBase brandBase) {
		// Opens the detail panel; item_close hides it again.
		item_layout.setVisibility(View.VISIBLE);
		item_wish.setText(brandBase.getWish());
		String userString = brandBase.getUserString();
		// The shown name is the part before the first '|' ("abc|xyz" shows "abc"). Without '|',
		// the whole string is shown.
		int sep = userString == null ? -1 : userString.indexOf("|");
		item_name.setText(sep >= 0 ? userString.substring(0, sep) : userString);
	}

	/**
	 * 网络请求书
	 */
	public void WealthTreeListRandom(String payno) {
		// When offline, the user is prompted to enable the network and the progress view is hidden
		// without sending a request.
		if (CheckNet.isNetworkConnected(this)) {
			// A missing payno is sent to the service as an empty string.
			if (payno == null) {
				payno = "";
			}
			// Because the runnable is built once, only the first call's payno is kept for later
			// requests.
			if (run == null) {
				run = new WealthTreeListRandomRun(payno);
			}
			ThreadPoolManager.getsInstance().execute(run);
		} else {
			CheckNet.showOpenNetwork(this);
			setProgressVisibility(View.GONE);
		}
	}

	class WealthTreeListRandomRun implements Runnable {
		private String payno;

		WealthTreeListRandomRun(String payno) {
			this.payno = payno;
		}

		@Override
		public void run() {
			// Runs on a pool thread; the reply, possibly null, goes back in a Bundle under
			// "result" with what set to 1.
			String json = WebServiceData.MarriageTreeListRandom(ShengXiaoActivity.this, "WealthTreeQiFuListRandom", payno);
			Message msg = myHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", json);
			msg.setData(bundle);
			msg.what = 1;
			myHandler.sendMessage(msg);
		}
	}


	/**
	 * Created on the main thread, so handleMessage runs there and parseData can update views.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				String json = msg.getData().getString("result");
				parseData(json);
			}
		}
	};

	private void parseData(String json) {
		// A null or blank reply leaves the tree as it is and only hides the progress view.
		if (json == null || "".equals(json.trim())) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			JSONObject mObj = new JSONObject(json);
			JSONArray mJson = mObj.optJSONArray("List");
			// Cleared before filling so a reload replaces the entries rather than appending; a
			// missing or empty "List" leaves mList empty and no slot is filled.
			mList.clear();
			if (mJson != null && mJson.length() > 0) {
				Gson gson = new Gson();

				Type jackTempListKey = new TypeToken<List<BrandBase>>() {
				}.getType();
				List<BrandBase> arrayList = gson.fromJson(mJson.toString(), jackTempListKey);
				if (arrayList.size() > 0) {
					mList.addAll(arrayList);
				}
			}

			if (mList.size() > 0) {
				setTreeContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after success and after a parse error alike; together with the blank-reply
			// return above, every path ends with the progress view hidden.
			setProgressVisibility(View.GONE);
		}

	}

	private void setTreeContent() {
		for (int i = 0; i < mList.size(); i++) {
			// Entries past the 23rd have no slot and are skipped.
			if (i >= 23) break;
			BrandBase brandBase = mList.get(i);
			LinearLayout group = ViewUtls.find(this, bagItems[i]);
			ImageView icon = ViewUtls.find(this, bagIcons[i]);
			ImageLoader.getInstance().displayImage(brandBase.getListImg(), icon, options);
			swingAnimate(group, 10);
			// Only the entry whose payno equals the one passed in is pulsed; with no payno extra
			// the field is null and none is.
			if (payno != null && payno.equals(brandBase.getPayno())) {
				setImageAnimate(icon);
			}
			icon.setOnClickListener(this);
		}
	}

	/**
	 * 图片大小缩放
	 * @param icon
	 */
	private void setImageAnimate(ImageView icon) {
		// Each axis scales from 0.6 to 1 in 300 ms and then repeats 4 times in reverse: 5 runs
		// over 1500 ms going up, down, up, down, up, so the icon ends at full size.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", 0.6f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", 0.6f, 1f);
		AnimatorSet set = new AnimatorSet();
		scaleX.setDuration(300);
		scaleY.setDuration(300);

		// Both axes share the same duration, repeat count and mode so the icon stays in proportion
		// while it pulses.
		scaleX.setRepeatCount(4);
		scaleX.setRepeatMode(ValueAnimator.REVERSE);
		scaleY.setRepeatCount(4);
		scaleY.setRepeatMode(ValueAnimator.REVERSE);
		set.play(scaleX).with(scaleY);
		set.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Open_ShengXiaoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// run is non-null only once a request has been made, so there is nothing to cancel before
		// that.
		if (run != null) {
			ThreadPoolManager.getsInstance().cancel(run);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Open_ShengXiaoActivity");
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
