/*
 * Shows a static introduction layout, logs an analytics event on creation, and closes with a
 * slide-right animation when its return icon or the back key is used.
 */
package yiqi.bazi.ui.mingge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;

public class MingGeIntroduction extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ming_ge_introduction);
		MobclickAgent.onEvent(this, "OpenMingGeIntroduction");
        viewInfo();
	}

	/**
	 * The return icon goes through onBackPressed, so both exits share the same animation and
	 * finish.
	 */
	private void viewInfo() {
		((ImageView) findViewById(R.id.introduction_return))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01,
				R.anim.day_push_right_out);
		this.finish();
		System.gc();
	}
}
