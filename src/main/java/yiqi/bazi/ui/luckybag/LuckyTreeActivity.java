/*
 * Builds a tree of up to 23 swinging bag icons from a web-service list and lets the user open a
 * card for any one bag. setUpViewAndData binds the views and calls WealthTreeListRandom, which
 * runs WealthTreeListRandomRun on a pool thread. That runnable posts the raw reply to myHandler,
 * so parseData fills mList and calls setTreeContent on the main thread. Index i of mList, bagItems
 * and bagIcons always names the same bag, so a tapped icon's index selects both the card content
 * and onPostion, which the detail button reads later. The bag whose pay number matches the
 * Intent's payno extra is made to pulse.
 */
package yiqi.bazi.ui.luckybag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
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

public class LuckyTreeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra key for a pay number; a bag whose getPayno equals that value is pulsed once the
	 * tree is drawn.
	 */
	public static final String PAY_NO = "payno";
	private ImageView my_wish;
	private ImageView tree_root;
	private ImageView tree_leaves;

	private LinearLayout item_layout;
	private TextView item_wish;
	private TextView item_name;
	private Button item_but;
	private Button bag_main;
	private ImageView item_close;
	
	/**
	 * Container ids for the 23 bag slots, in the same order as bagIcons; setTreeContent fills no
	 * slot past index 22.
	 */
	private int[] bagItems = {R.id.bag_item1,R.id.bag_item2,R.id.bag_item3,R.id.bag_item4,
			R.id.bag_item5,R.id.bag_item6,R.id.bag_item7,R.id.bag_item8,
			R.id.bag_item9,R.id.bag_item10,R.id.bag_item11,R.id.bag_item12,
			R.id.bag_item13,R.id.bag_item14,R.id.bag_item15,R.id.bag_item16,
			R.id.bag_item17,R.id.bag_item18,R.id.bag_item19,R.id.bag_item20,
			R.id.bag_item21,R.id.bag_item22,R.id.bag_item23};
	
	private int[] bagIcons={R.id.bag_item_icon1,R.id.bag_item_icon2,R.id.bag_item_icon3,R.id.bag_item_icon4,
			R.id.bag_item_icon5,R.id.bag_item_icon6,R.id.bag_item_icon7,R.id.bag_item_icon8,
			R.id.bag_item_icon9,R.id.bag_item_icon10,R.id.bag_item_icon11,R.id.bag_item_icon12,
			R.id.bag_item_icon13,R.id.bag_item_icon14,R.id.bag_item_icon15,R.id.bag_item_icon16,
			R.id.bag_item_icon17,R.id.bag_item_icon18,R.id.bag_item_icon19,R.id.bag_item_icon20,
			R.id.bag_item_icon21,R.id.bag_item_icon22,R.id.bag_item_icon23};
	
	private String payno;
	/**
	 * Index into mList of the bag whose card was last opened by an icon tap; item_but uses it to
	 * pick the brandId. It stays 0 until an icon is tapped.
	 */
	private int onPostion;
	/**
	 * Built on the first fetch and kept so onDestroy can cancel it on the pool.
	 */
	private WealthTreeListRandomRun run;
	/**
	 * options is for bag icons, and options1 and options2 are for the tree root and leaves; each
	 * shows its own placeholder drawable while loading.
	 */
	private DisplayImageOptions options;
	private DisplayImageOptions options1;
	private DisplayImageOptions options2;
	
	/**
	 * Bags from the latest reply; only parseData clears and refills it, on the main thread.
	 */
	private List<BrandBase> mList=new ArrayList<>();
	
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_lucky_tree);
		MobclickAgent.onEvent(this, "Open_LuckyTreeActivity");
		setTitleContent("\u62db\u8d22\u6811",8,8,ContextCompat.getColor(this, R.color.bg18));
		// Null when the launcher sent no extra; the fetch then sends an empty string and no bag
		// matches for the pulse.
		payno=getIntent().getStringExtra(PAY_NO);
		options=Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.ypg_icon);
		options1=Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.tree_icon1);
		options2=Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.tree_icon2);
		
		// Views and listeners must be bound before the reply arrives, because setTreeContent and
		// the click handler use these fields.
		viewInfo();
		WealthTreeListRandom(payno);
	}

	private void viewInfo() {
		ImageView return_btn= ViewUtls.find(this, R.id.activity_return01);
		my_wish= ViewUtls.find(this, R.id.my_wish);
		tree_root= ViewUtls.find(this, R.id.tree_root);
		tree_leaves= ViewUtls.find(this, R.id.tree_leaves);
		item_layout= ViewUtls.find(this, R.id.item_layout);
		item_wish= ViewUtls.find(this, R.id.item_wish);
		// Lets a long wish scroll inside its text view instead of being cut off.
		item_wish.setMovementMethod(ScrollingMovementMethod.getInstance());
		item_name= ViewUtls.find(this, R.id.item_name);
		item_but= ViewUtls.find(this, R.id.item_but);
		bag_main=ViewUtls.find(this, R.id.bag_main);
		item_close= ViewUtls.find(this, R.id.item_close);
		
		my_wish.setOnClickListener(this);
		item_but.setOnClickListener(this);
		item_close.setOnClickListener(this);
		bag_main.setOnClickListener(this);
		
		// The tree images come from remote URLs; until they arrive, options1 and options2 show
		// their placeholders.
		ImageLoader.getInstance().displayImage("http://img.app.example/Images/App/Android/WishingTree/yws_bg111.png", tree_root, options1);
		ImageLoader.getInstance().displayImage("http://img.app.example/Images/App/Android/WishingTree/yws_sd.png", tree_leaves, options2);

		return_btn.setOnClickListener(this);

	}
	
	
	private void swingAnimate(LinearLayout view,float mRotate) { 
		// Hands the animation 0, mRotate and -mRotate, with a pivot placed relative to the view's
		// own size at half its width and at its top edge.
		SwingAnimation manimation = new SwingAnimation(0.0f, mRotate,-mRotate,SwingAnimation.RELATIVE_TO_SELF, 0.5f,
				SwingAnimation.RELATIVE_TO_SELF, 0.0f);
		manimation.setDuration(5000);//设置动画持续时间
		// The swing repeats without end, so the bag keeps swaying. With setFillAfter(false) the view
		// returns to rest when the animation is cleared.
		manimation.setRepeatCount(SwingAnimation.INFINITE);//设置重复次数
		manimation.setFillAfter(false);//动画执行完后是否停留在执行完的状态
		// Forces a redraw before the new animation is attached.
		view.invalidate();
		view.startAnimation(manimation); 
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:
			onBackPressed();
			break;
		case R.id.my_wish:
			// Only a logged-in user goes to their own bags; anyone else is sent to quick
			// login/register.
			if (UserUtils.isLanded(this)) {
				Intent mIndent = new Intent(this, MyBagActivity.class);
				startActivity(mIndent);
				overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			}else {
				QuickLoginRegActivity.start(this, false);
			}
			break;
		case R.id.bag_main:
			// Returns to the bag screen with type 0, given both in the shared Constant field and
			// in the openType extra. CLEAR_TOP plus SINGLE_TOP brings an existing LuckyBagActivity
			// forward instead of stacking a new one, and finish closes this tree.
			Constant.select_bag_type=0;
			Intent intent = new Intent(this, LuckyBagActivity.class);
			intent.putExtra("openType",0);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
			finish();
			break;
		case R.id.item_close:
			item_layout.setVisibility(View.GONE);
			break;
		case R.id.item_but:
			Intent itemIndent = new Intent(this, BagDetailsActivity.class);
			// Depends on onPostion, which the last icon tap set.
			itemIndent.putExtra("brandId", mList.get(onPostion).getBrandId());
			startActivity(itemIndent);
			overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			break;

		default:
			break;
		}
		// Icon ids are not switch cases, so icon taps are handled here. For example, tapping
		// bag_item_icon5 matches i=4, stores 4 in onPostion and shows mList.get(4).
		for (int i = 0; i < bagIcons.length; i++) {
			if (v.getId()==bagIcons[i]) {
				onPostion=i;
				setItemContent(mList.get(i));
				return;
			}
		}
	}
	
	/**
	 * Shows the card with the wish text and a name taken from getUserString up to the first "|".
	 * "abc|def" shows "abc", a string without "|" is shown whole, and null shows an empty name.
	 */
	private void setItemContent(BrandBase mBran){
		item_layout.setVisibility(View.VISIBLE);
		item_wish.setText(mBran.getWish());
		String listImg=mBran.getUserString();
		int sep=listImg==null ? -1 : listImg.indexOf("|");
		item_name.setText(listImg==null ? "" : sep<0 ? listImg : listImg.substring(0, sep));
	}
	
	public void WealthTreeListRandom(String pay) {
		// When offline, the user is prompted to turn the network on and the progress indicator is
		// hidden, because no reply will arrive to hide it.
		if (CheckNet.isNetworkConnected(this)) {
			if (pay==null) {
				pay="";
			}
			// The runnable is created once, so later calls reuse the pay value captured on the
			// first call.
			if (run==null) {
				run=new WealthTreeListRandomRun(pay);
			}
			ThreadPoolManager.getsInstance().execute(run);
		} else {
			CheckNet.showOpenNetwork(this);
			setProgressVisibility(View.GONE);
		}

	}
	
	/**
	 * Calls the web service with the pay number off the main thread and posts the reply string
	 * under "result" with what=1 to myHandler; it touches no views itself.
	 */
	class WealthTreeListRandomRun implements Runnable{
		
		private String brandId;
		
		WealthTreeListRandomRun(String brandId) {
			this.brandId=brandId;
		}
		
		@Override
		public void run() {
			// The operation name selects the remote list; the love-tree screen requests a
			// different name through the same helper.
			String webString = WebServiceData.MarriageTreeListRandom(LuckyTreeActivity.this,"WealthTreeZhaoCaiListRandom",brandId );
			Message msg = myHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("result", webString);
			msg.setData(b);
			msg.what = 1;
			myHandler.sendMessage(msg);
		}
		
	}
	
	@SuppressLint("HandlerLeak") 
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String mRet = msg.getData().getString("result");
				parseData(mRet);
				break;
			}
		}
	};
	
	/**
	 * Every path hides the progress indicator: blank reply, parse failure or success. mList is
	 * cleared only once the reply parses as a JSON object. A missing or empty "List" array leaves
	 * it empty and the tree unchanged.
	 */
	private void parseData(String result) {
		if (result == null || "".equals(result.trim())) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			JSONObject dataJson=new JSONObject(result);
			JSONArray mArray=dataJson.optJSONArray("List");
			mList.clear();
			if (mArray!=null&&mArray.length()>0) {
				Type type = new TypeToken<List<BrandBase>>() {
				}.getType();
				Gson mGson = new Gson();
				// The org.json array is written back to text so Gson can map each element to a
				// BrandBase.
				List<BrandBase> mBase = mGson.fromJson(mArray.toString(), type);
				if (mBase.size()>0) {
					mList.addAll(mBase);
				}
			}	
			if (mList.size()>0) {
				setTreeContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			setProgressVisibility(View.GONE);
		}
	}
	
	private void setTreeContent(){
		for (int i = 0; i < mList.size(); i++) {
			// The layout has 23 slots; records past index 22 stay in mList but get no icon.
			if (i<23) {
				BrandBase base=mList.get(i);
				LinearLayout layout= ViewUtls.find(this, bagItems[i]);
				ImageView icon= ViewUtls.find(this, bagIcons[i]);
				// Each bag gets its remote image and a 10-unit swing, and becomes clickable only
				// once it holds a record.
				ImageLoader.getInstance().displayImage(base.getListImg(), icon, options);
				swingAnimate(layout, 10f);
				if (payno!=null&&payno.equals(base.getPayno())) {
					setImageAnimate(icon);
				}
				icon.setOnClickListener(this);
			}
		}
	}
	/**
	 * Scales the icon from 0.6 to 1 on both axes together over 300 ms, reversing on each of 4
	 * repeats. That gives 5 passes, about 1.5 s, ending on a forward pass at full size.
	 */
	private void setImageAnimate(ImageView view) {
		ObjectAnimator ox = ObjectAnimator.ofFloat(view, "scaleX", 0.6f, 1f); 
        ObjectAnimator oy = ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 1f);
		ox.setDuration(300);
		oy.setDuration(300);
		ox.setRepeatCount(4);
		ox.setRepeatMode(ValueAnimator.REVERSE);
		oy.setRepeatCount(4);
		oy.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet animSet = new AnimatorSet(); 
        animSet.play(ox).with(oy);
        animSet.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page start and resume here pair with the page end and pause in onPause.
		MobclickAgent.onPageStart("Open_LuckyTreeActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (run!=null) {
			// Cancels a fetch that may still be queued or running when the screen is destroyed.
			ThreadPoolManager.getsInstance().cancel(run);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Open_LuckyTreeActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the right-push exit transition after the default back handling, then finishes
		// explicitly.
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		finish();
	}
}
