/*
 * Hosts two record lists as swappable fragments in record_content: the first button shows
 * SXRecordActivity and the second shows GRRecordActivity. The active button gets the highlighted
 * background and the other a flat color. Fragments drive this activity's progress indicator
 * through onFragmentInteraction.
 */
package yiqi.bazi.ui.qifu;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;

public class QiFiRecordActivity extends BaseActivity implements
		View.OnClickListener,OnFragmentInteractionListener {

	private ImageView record_return;
	private Button record_btu01, record_btu02;
	private FragmentManager manager;
	private FragmentTransaction transaction;

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.qifi_record_activity);
		setTitleVisibility(View.GONE);

		MobclickAgent.onEvent(this, "OpenQiFiRecordActivity");

		record_return = (ImageView) findViewById(R.id.record_return);
		record_btu01 = (Button) findViewById(R.id.record_btu01);
		record_btu02 = (Button) findViewById(R.id.record_btu02);

		record_return.setOnClickListener(this);
		record_btu01.setOnClickListener(this);
		record_btu02.setOnClickListener(this);

		manager = getSupportFragmentManager();

		// The screen opens on the first tab.
		setView(0);

		setProgressVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.record_btu01:
			setView(0);
			break;
		case R.id.record_btu02:
			setView(1);
			break;
		case R.id.record_return:
			onBackPressed();
			break;
		}
	}

	/**
	 * Each call begins a new transaction and replaces the content with a fresh fragment instance,
	 * so switching tabs rebuilds the list. Only 0 and 1 are handled; any other value begins a
	 * transaction that is never committed and changes nothing.
	 */
	private void setView(int which) {
		transaction = manager.beginTransaction();
		switch (which) {
		case 0:
			MobclickAgent.onEvent(this, "QiFiRecord_frigment01");
			
			record_btu01.setBackgroundResource(R.mipmap.qifi_record_bg01);
			record_btu02.setBackgroundColor(getResources().getColor(R.color.exit01));

			SXRecordActivity sxFragment = new SXRecordActivity();
			transaction.replace(R.id.record_content, sxFragment,
					"SXRecordActivity");
			transaction.commit();

			break;
		case 1:
			MobclickAgent.onEvent(this, "QiFiRecord_frigment02");
			
			record_btu02.setBackgroundResource(R.mipmap.qifi_record_bg01);
			record_btu01.setBackgroundColor(getResources().getColor(R.color.exit01));

			GRRecordActivity grFragment = new GRRecordActivity();
			transaction.replace(R.id.record_content, grFragment,
					"GRRecordActivity");
			transaction.commit();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenQiFiRecordActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenQiFiRecordActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Fragments signal through two fixed content URIs: the one ending in /showProgress shows the
	 * indicator and the one ending in /hideProgress hides it. Any other URI is ignored.
	 */
	@Override
	public void onFragmentInteraction(Uri uri) {
		
		if(uri.toString().equals("content://com.talvirio.calendar.ui.memo" + "/showProgress")){
			setProgressVisibility(View.VISIBLE);
		}else if(uri.toString().equals("content://com.talvirio.calendar.ui.memo" + "/hideProgress")){
			setProgressVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// finish follows the right-slide animation, so the screen closes with that transition.
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		finish();
	}

}
