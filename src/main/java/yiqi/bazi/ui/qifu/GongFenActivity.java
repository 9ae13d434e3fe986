/*
 * Lets a member choose one of sixteen figures to make offerings to. The figures are spread over
 * four pager pages of four buttons each. A button opens a dialog filled from the local catalogue.
 * Figures the member already has in the local record store get no confirm button. Confirming
 * either calls the server on the thread pool, or, when not logged in, saves locally straight away.
 * The server path returns through myHandler to ChoiceGuiRenData, which updates the practice values
 * and saves. Saving stores the record, returns it to the caller with result code 1 and finishes.
 * gongFenId, set by the last dialog opened, carries the choice through these steps.
 */
package yiqi.bazi.ui.qifu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.database.GuiRenDBManage;
import yiqi.bazi.database.GuiRenRecordDBManage;
import yiqi.bazi.utils.MxgsaTagHandler;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class GongFenActivity extends BaseActivity implements View.OnClickListener {
	private ViewPager viewPager;
	private Button btn_quit;
	private LinearLayout viewGroup;
	private List<Fragment> list = null;
	private FragmentManager manager;
	private static final int GET_DATA = 1;
	/**
	 * gongFenId is 1-based and set from the dialog position; gongFen and saveData read it later,
	 * so it must be set by showGuiRenLayout first.
	 */
	private int gongFenId = 0;
	/**
	 * fengtaiID comes from the "fengTaiID" extra, defaulting to 0, and is sent to the server and
	 * stored as the record's location.
	 */
	private int fengtaiID;
	private List<GuiRen> guiRenList;
	private GuiRenDBManage guiRenDB;
	private String memberid;
	/**
	 * GuiRenId holds the figure ids this member has already recorded locally; showGuiRenLayout
	 * checks them to hide the confirm button.
	 */
	private int[] GuiRenId;

	private ChoiceGuiRenRun mChoiceGuiRenRun;
	/**
	 * Images are in catalogue order, indexed by position 0 to 15, the same index GongFenFragment
	 * passes in.
	 */
	private int[] guiren_pic_ids = { R.mipmap.btn_gr_01, R.mipmap.btn_gr_02,
			R.mipmap.btn_gr_03, R.mipmap.btn_gr_04, R.mipmap.btn_gr_05,
			R.mipmap.btn_gr_06, R.mipmap.btn_gr_07, R.mipmap.btn_gr_08,
			R.mipmap.btn_gr_09, R.mipmap.btn_gr_10, R.mipmap.btn_gr_11,
			R.mipmap.btn_gr_12, R.mipmap.btn_gr_13, R.mipmap.btn_gr_14,
			R.mipmap.btn_gr_15, R.mipmap.btn_gr_16 };

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.gongfeng);
		MobclickAgent.onEvent(this, "OpenGongFenActivity");
		fengtaiID = getIntent().getIntExtra("fengTaiID", 0);
		memberid = UserUtils.getMemberId(GongFenActivity.this);
		setTitleVisibility(View.GONE);
		GuiRenRecordDBManage mdb=new GuiRenRecordDBManage(GongFenActivity.this);
		GuiRenId=mdb.queryGuiRenAll(memberid);
		mdb.closeDb();
		guiRenDB = new GuiRenDBManage(this);
		guiRenList = guiRenDB.queryGuiRen();
		guiRenDB.closeDb();
		btn_quit = (Button) findViewById(R.id.btn_quitgr);
		viewGroup = (LinearLayout) findViewById(R.id.viewGroup);
		viewPager = (ViewPager) findViewById(R.id.guidePages);
		btn_quit.setOnClickListener(this);
		list = new ArrayList<Fragment>();
		// Four pages of four buttons cover all sixteen images; page p shows positions p*4 to
		// p*4+3.
		list.add(GongFenFragment.newInstance(0));
		list.add(GongFenFragment.newInstance(1));
		list.add(GongFenFragment.newInstance(2));
		list.add(GongFenFragment.newInstance(3));
		manager = getSupportFragmentManager();
		MyAdapter mAdapater = new MyAdapter(manager);
		viewPager.setAdapter(mAdapater);
		viewPager.setOnPageChangeListener(new TestPagerListener());
		// The dot count, 4, must match the number of pages in list, since changePositionImage
		// indexes viewGroup children by page.
		loadPositionImage(4);
		setProgressVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_quitgr:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	// 供奉弹出框
	@SuppressWarnings("deprecation")
	public void showGuiRenLayout(int position) {
		final Dialog dialog = new Dialog(GongFenActivity.this,
				R.style.car_order_dialog);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.guiren_content_layout, null);
		ImageView buirne_content_close = (ImageView) view
				.findViewById(R.id.buirne_content_close);
		ImageView img_gr = (ImageView) view.findViewById(R.id.img_gr);
		TextView titile = (TextView) view.findViewById(R.id.titile);
		TextView text_gr_name = (TextView) view.findViewById(R.id.text_gr_name);
		TextView text_gr_time = (TextView) view.findViewById(R.id.text_gr_time);
		TextView text_gr_content = (TextView) view
				.findViewById(R.id.text_gr_content);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btn_querengf = (Button) view.findViewById(R.id.btn_querengf);
		TextView tvGR = (TextView) ViewUtls.find(view, R.id.tv_sale_des);
		// Example: page 2, second button gives position 9, so gongFenId is 10 and the picture is
		// guiren_pic_ids[9].
		gongFenId = position + 1;
		img_gr.setBackgroundResource(guiren_pic_ids[position]);
		btn_querengf.setVisibility(View.VISIBLE);
		// If the figure is already recorded, the confirm button is hidden and the cancel button is
		// relabelled to show it was offered.
		for (int i = 0; i < GuiRenId.length; i++) {
			if (gongFenId == GuiRenId[i]) {
				btn_querengf.setVisibility(View.GONE);
				btn_cancel.setText("已供养");
			}
		}
		// Texts are filled only when the local catalogue has an entry at this position; otherwise
		// the dialog shows just the picture.
		if (guiRenList.size() > position) {
			GuiRen mGuiRen = guiRenList.get(position);
			titile.setText(mGuiRen.getName());
			text_gr_name.setText(mGuiRen.getFunc());
			text_gr_time.setText(mGuiRen.getDuration() + "天(记得每天来供养积福哦)");
			text_gr_content.setText(mGuiRen.getDescn());
			if (mGuiRen.IsShowSale == 1) {
				String str = "<font color='#3d3d3d' size='16'>"
						+ mGuiRen.SaleDescn
						+ "</font>\t \t<font color='red' size='16'><u><mxgsa>"
						+ mGuiRen.SaleTitle + "</mxgsa></u></font>";
				// The custom mxgsa tag is handled by MxgsaTagHandler with SaleUrl, and
				// LinkMovementMethod lets the resulting span receive taps.
				tvGR.setText(Html.fromHtml(str, null, new MxgsaTagHandler(this,
						mGuiRen.SaleUrl)));
				tvGR.setClickable(true);
				tvGR.setMovementMethod(LinkMovementMethod.getInstance());
				tvGR.setVisibility(View.VISIBLE);
			} else {
				tvGR.setVisibility(View.GONE);
			}
		}

		buirne_content_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btn_querengf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before gongFen starts, so the progress view or the
				// finish that follows is not hidden behind it.
				dialog.dismiss();
				gongFen();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	// 供奉
	private void gongFen() {
		// The analytics event name is the catalogue name at gongFenId - 1 in the am_guirenNames
		// array.
		MobclickAgent.onEvent(this,
				getResources().getStringArray(R.array.am_guirenNames)[gongFenId
						- 1]);
		boolean isLand = UserUtils.isLanded(GongFenActivity.this);
		if (isLand) {
			if (CheckNet.isNetworkConnected(GongFenActivity.this)) {
				setProgressVisibility(View.VISIBLE);
				// The request is sent with day 0 and the current fengtaiID as location.
				mChoiceGuiRenRun = new ChoiceGuiRenRun(fengtaiID, gongFenId, 0);
				ThreadPoolManager.getsInstance().execute(mChoiceGuiRenRun);
			} else {
				CheckNet.showOpenNetwork(GongFenActivity.this);
			}
		} else {
			// A member who is not logged in saves locally with record id 0 and no server call.
			saveData(0);
		}

	}

	protected void ChoiceGuiRenData(String result, int arg) {
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			JSONObject jsonObj = new JSONObject(result);
			int status = jsonObj.optInt("Status");
			// Only Status 1 updates the member's practice values and saves the record, using the
			// server's Id. Any other status saves nothing and only hides the progress in finally.
			if (status == 1) {
				int id = jsonObj.optInt("Id");
				int UserPractice = jsonObj.optInt("UserPractice");
				String PracticeLevel = jsonObj.optString("PracticeLevel");
				String PracticeLevel2 = jsonObj.optString("PracticeLevel2");
				boolean IsUpgrade = jsonObj.optBoolean("IsUpgrade");
				System.out.println("修改行值2: 9");
				UserUtils.setPractice(this, UserPractice, PracticeLevel, PracticeLevel2, IsUpgrade,
						"GonFenActivity");
				saveData(id);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}finally{
			setProgressVisibility(View.GONE);
		}
	}

	// 保存供奉神灵数据
	private void saveData(int id) {
		GuiRen mGuiRen = new GuiRen();
		mGuiRen.setMemberId(memberid);
		mGuiRen.setId(id);
		mGuiRen.setGuiRenId(gongFenId);
		mGuiRen.setDuration(0);
		mGuiRen.setLocation(fengtaiID);
		mGuiRen.setAddTime(System.currentTimeMillis());
		// RecordId is gongFenId followed by the current time in milliseconds, joined as text;
		// gongFenId 3 at 12345 ms gives "312345".
		mGuiRen.setRecordId("" + gongFenId + System.currentTimeMillis());
		mGuiRen.setShangxiangTime(0L);
		GuiRenRecordDBManage guiRenDB = new GuiRenRecordDBManage(this);
		guiRenDB.addGuiRenList(mGuiRen);
		guiRenDB.closeDb();
		Intent mIntent = getIntent();
		mIntent.putExtra("GuiRen", mGuiRen);
		// The caller receives the new record under the "GuiRen" extra with result code 1, and the
		// activity then closes.
		setResult(1, mIntent);
		finish();
	}

	class TestPagerListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// The selected page index, 0 to 3, picks the dot to highlight.
			changePositionImage(4, arg0);
		}

	}

	/**
	 * The adapter serves the fragments built in setUpViewAndData instead of creating them on
	 * demand.
	 */
	public class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

	protected void loadPositionImage(int positionCount) {
		// The first dot starts highlighted, matching page 0 being shown first.
		for (int i = 0; i < positionCount; i++) {
			ImageView mImageView = new ImageView(GongFenActivity.this);
			mImageView.setPadding(10, 10, 10, 10);
			if (i == 0)
				mImageView.setImageResource(R.mipmap.point1);
			else
				mImageView.setImageResource(R.mipmap.point2);
			viewGroup.addView(mImageView);
		}
	}

	public void changePositionImage(int positionCount, int currentView) {
		ImageView mImageView;
		for (int i = 0; i < positionCount; i++) {
			// This relies on viewGroup holding exactly the dots added by loadPositionImage, in
			// page order.
			mImageView = (ImageView) viewGroup.getChildAt(i);
			if (i != currentView)
				mImageView.setImageResource(R.mipmap.point2);
			else
				mImageView.setImageResource(R.mipmap.point1);
		}

	}

	class ChoiceGuiRenRun implements Runnable {
		int guiRenId;
		int location;
		int day;

		ChoiceGuiRenRun(int location, int guiRenId, int day) {
			this.location = location;
			this.guiRenId = guiRenId;
			this.day = day;
		}

		@Override
		public void run() {
			// The web call blocks on the pool thread; its result, which may be null, is posted as
			// GET_DATA with the location in arg1.
			String resultStr = WebServiceData.ChoiceGuiRen(GongFenActivity.this,
					location, guiRenId, day);
			Message m = myHandler.obtainMessage();
			Bundle mBundle = new Bundle();
			mBundle.putString("result", resultStr);
			m.setData(mBundle);
			m.what = GET_DATA;
			m.arg1 = location;// 坛ID
			myHandler.sendMessage(m);
		}

	}

	/**
	 * The handler is built without an explicit Looper, so ChoiceGuiRenData runs on the thread that
	 * created the activity.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_DATA:
				Bundle mBundle = msg.getData();
				String result = mBundle.getString("result");
				int arg = msg.arg1;
				ChoiceGuiRenData(result, arg);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenGongFenActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenGongFenActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The pending server call is cancelled so no reply is handled after the activity is gone.
		ThreadPoolManager.getsInstance().cancel(mChoiceGuiRenRun);
		System.gc();
	}

	@Override
	public void onBackPressed() { // 按下返回键
		super.onBackPressed();
		this.finish();
		System.gc();
	}
}
