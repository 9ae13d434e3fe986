/*
 * Shows a collection screen with four pages, each a MinghaoCollectFragment built with a type from
 * 1 to 4, held in a ViewPager and switched by four tab labels. Tab clicks and swipes both go
 * through changeTitle, which takes a 1-based position while the pager uses 0-based items. The
 * activity owns one NameDBManage: it is opened at setup, recreated on demand by getDbManager and
 * closed in onDestroy.
 */
package yiqi.bazi.ui.minghancesuan;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MyFragmentPagerAdapter;
import yiqi.bazi.database.NameDBManage;
import yiqi.bazi.ui.minghancesuan.fragment.MinghaoCollectFragment;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

public class MinghaoCollectActivity extends BaseActivity implements OnClickListener{

	/**
	 * Owned by this activity; it is null only after onDestroy has closed it.
	 */
	NameDBManage nameDB=null;
	
	/**
	 * Tab labels for pager items 0 to 3, in order.
	 */
	private TextView tvRecord01,tvRecord02,tvRecord03,tvRecord04;
	private ViewPager viewPager;
	
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_minghao_collect);
		MobclickAgent.onEvent(MinghaoCollectActivity.this, "OPenMh_collect");
		nameDB=new NameDBManage(MinghaoCollectActivity.this);
		setTitleText("我的收藏");
		// initView must run first so that viewPager is found before setViewPager gives it an
		// adapter.
		initView();
		setViewPager();
		setProgressVisibility(View.GONE);
	}
	
	private void setViewPager() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		// The argument 1 to 4 matches the tab with the same number.
		Fragment fragment01 = MinghaoCollectFragment.newInstance(1);
		Fragment fragment02 = MinghaoCollectFragment.newInstance(2);
		Fragment fragment03 = MinghaoCollectFragment.newInstance(3);
		Fragment fragment04= MinghaoCollectFragment.newInstance(4);
		fragments.add(fragment01);
		fragments.add(fragment02);
		fragments.add(fragment03);
		fragments.add(fragment04);
		
		FragmentManager fm = getSupportFragmentManager();
		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fm, fragments);
		viewPager.setAdapter(adapter);
		// A limit of 4 with four pages keeps every page alive, so switching tabs does not rebuild
		// a fragment.
		viewPager.setOffscreenPageLimit(4);
		// Swipes reach changeTitle through ViewPageListerner, which keeps the highlighted tab in
		// step with the shown page.
		viewPager.setOnPageChangeListener(new ViewPageListerner());
	}
	
	private void initView(){
		ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
		ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
		ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
		
		tvRecord01= (TextView) ViewUtls.find(this, R.id.tv_record01);
		tvRecord02= (TextView) ViewUtls.find(this, R.id.tv_record02);
		tvRecord03= (TextView) ViewUtls.find(this, R.id.tv_record03);
		tvRecord04= (TextView) ViewUtls.find(this, R.id.tv_record04);
		viewPager= (ViewPager) ViewUtls.find(this, R.id.viewpager);
		
		tvRecord01.setOnClickListener(this);
		tvRecord02.setOnClickListener(this);
		tvRecord03.setOnClickListener(this);
		tvRecord04.setOnClickListener(this);
		
		setProgressVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:
			onBackPressed();
			break;
		// Each tab passes its 1-based number to changeTitle and its 0-based index to the pager;
		// for example, tv_record03 gives changeTitle(3) and item 2.
		case R.id.tv_record01:
			changeTitle(1);
			viewPager.setCurrentItem(0);
			break;
		case R.id.tv_record02:
			changeTitle(2);
			viewPager.setCurrentItem(1);
			break;
		case R.id.tv_record03:
			changeTitle(3);
			viewPager.setCurrentItem(2);
			break;
		case R.id.tv_record04:
			changeTitle(4);
			viewPager.setCurrentItem(3);
			break;
		}
	}
	
	/**
	 * All four tabs are cleared first so only one stays highlighted; a position outside 1 to 4
	 * leaves none highlighted.
	 */
	private void changeTitle(int position) {
		setDefault();
		if(position==1){
			tvRecord01.setTextColor(getResources().getColor(R.color.white));
			tvRecord01.setBackground(getResources().getDrawable(R.drawable.oval_gongdeng_record_selected));
		}else if(position==2){
			tvRecord02.setTextColor(getResources().getColor(R.color.white));
			tvRecord02.setBackground(getResources().getDrawable(R.drawable.oval_gongdeng_record_selected));
		}else if(position==3){
			tvRecord03.setTextColor(getResources().getColor(R.color.white));
			tvRecord03.setBackground(getResources().getDrawable(R.drawable.oval_gongdeng_record_selected));
		}else if(position==4){
			tvRecord04.setTextColor(getResources().getColor(R.color.white));
			tvRecord04.setBackground(getResources().getDrawable(R.drawable.oval_gongdeng_record_selected));
		}
	}
	/**
	 * Unselected style: brown text with no background.
	 */
	private void setDefault() {
		tvRecord01.setTextColor(Color.parseColor("#7d5035"));
		tvRecord01.setBackground(null);
		
		tvRecord02.setTextColor(Color.parseColor("#7d5035"));
		tvRecord02.setBackground(null);
		
		tvRecord03.setTextColor(Color.parseColor("#7d5035"));
		tvRecord03.setBackground(null);
		
		tvRecord04.setTextColor(Color.parseColor("#7d5035"));
		tvRecord04.setBackground(null);
	}
	
	class ViewPageListerner implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int position) {
			// Pager positions are 0-based and tabs are 1-based, so page 0 highlights tvRecord01.
			changeTitle(position+1);
		}
	}

	@Override
	protected void onDestroy() {
		// The null check skips closing when the manager has already been released.
		if(nameDB!=null){
			nameDB.closeDb();
			nameDB=null;
		}
		super.onDestroy();
	}
	
	/**
	 * Returns the shared manager, creating a new one if onDestroy has already released it.
	 */
	public NameDBManage getDbManager(){
		if(nameDB==null){
			nameDB=new NameDBManage(MinghaoCollectActivity.this);
		}
		return nameDB;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OPenMh_collect");
		MobclickAgent.onPause(MinghaoCollectActivity.this);// 统计时长
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OPenMh_collect");
		MobclickAgent.onResume(MinghaoCollectActivity.this);
	}
}
