/*
 * Shows the monthly-fortune unlock screen. It reads the name, sex and date extras that the monthly
 * input screen sends, keeps them in fields, and then finds the name, description and content views
 * under the shared header.
 */
package yiqi.bazi.ui.yunshi;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 每月运势开锁界面
 */
public class YueyunUnlockActivity extends BaseActivity {

	/**
	 * These keys match the literal strings YueyunActiviy passes to putExtra, so both sides must
	 * change together.
	 */
	public final static String NAME = "name";
	public final static String SEX = "sex";
	public final static String DATE = "date";
	private String name;
	private String sex;
	private String date;

	private TextView tvName;
	private TextView tvDes;
	private LinearLayout llContent;


	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_yueyun_unlock);
		// The extras are read into fields before the views are looked up.
		getIntentData();
		initView();
	}

	private void getIntentData() {
		name  = getIntent().getStringExtra(NAME);
		sex  = getIntent().getStringExtra(SEX);
		date  = getIntent().getStringExtra(DATE);
	}

	private void initView() {
		setTitleText("每月运势");
		// Hides the header's edit and share icons on this screen.
		ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
		ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);

		tvName = ViewUtls.find(this,R.id.tv_name);
		tvDes = ViewUtls.find(this,R.id.tv_des);
		llContent = ViewUtls.find(this,R.id.ll_content);
	}


}
