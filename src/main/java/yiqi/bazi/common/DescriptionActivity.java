/*
 * Shows a swipeable, full-screen series of pages chosen by the "type" intent extra, each page a
 * TreeFragment01 built from its index and that type. onCreate stores the type, then init builds
 * the fragment list, hands it to a pager adapter and wires the listeners. The page-change listener
 * shows the complete button only on the last page, whose index init keeps in imageLengin. Both
 * buttons leave through onBackPressed, which adds a slide-out animation.
 */
package yiqi.bazi.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class DescriptionActivity extends FragmentActivity implements View.OnClickListener {

	private ViewPager vp_description;
	private ImageView description_exit;
	private Button description_complete;
	private List<Fragment> list = null;
	private int menuWidth;
	private int width; // 手机屏幕宽度
	private FragmentManager manager;
	/**
	 * Copied from the intent in onCreate before init runs, because init picks the page set from
	 * it.
	 */
	private int type = 0;
	/**
	 * Index of the last page, always one less than the page count built in init.
	 */
	private int imageLengin = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_description);
		
		Intent i=getIntent();
		int type=i.getIntExtra("type", 0);
		this.type=type;
		MobclickAgent.onEvent(this, "OpenDescriptionActivity");

		menuWidth = UnitConverterUtils.dip2px(this, 80.0F);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 获取屏幕的宽度

		init();

	}

	private void init() {
		vp_description = (ViewPager) findViewById(R.id.vp_description);
		description_exit = (ImageView) findViewById(R.id.description_exit);
		description_complete=(Button) findViewById(R.id.description_complete);
		list = new ArrayList<Fragment>();
		if(type==0){
			// Type 0 builds 12 pages, indices 0 to 11, so the last index is 11. Each other branch
			// keeps the same count-minus-one rule: 10 pages give 9, 9 give 8, 8 give 7, and 5 give
			// 4.
			imageLengin=11-0;
			for (int i = 0; i < 12; i++) {
				list.add(TreeFragment01.newInstance(i, 0));
			}
		}else if(type==1){
			imageLengin=10-1;
			for (int i = 0; i < 11-1; i++) {
				list.add(TreeFragment01.newInstance(i, 1));
			}
		}else if(type==2){
			imageLengin=8;
			for (int i = 0; i < 9; i++) {
				list.add(TreeFragment01.newInstance(i, 2));
			}
		}else if(type==3){
			imageLengin=7;
			for (int i = 0; i < 8; i++) {
				list.add(TreeFragment01.newInstance(i, 3));
			}
		}else if(type==4){
			imageLengin=4;
			for (int i = 0; i < 5; i++) {
				list.add(TreeFragment01.newInstance(i, 4));
			}
		}

		// Any other type value leaves the list empty and imageLengin at 0, so the pager shows no
		// pages.
		manager = getSupportFragmentManager();
		MyAdapter adapter = new MyAdapter(manager);
		vp_description.setAdapter(adapter);

		vp_description.setOnPageChangeListener(new TestPagerListener());
		description_exit.setOnClickListener(this);
		description_complete.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.description_exit:
			onBackPressed();
			break;
		case R.id.description_complete:
			onBackPressed();
			break;
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenDescriptionActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenDescriptionActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit transition with a slide-out to the right, with no enter
		// animation for the screen below.
		overridePendingTransition(0, R.anim.day_push_right_out);
		finish();
	}

	/**
	 * Serves fragments straight from the list built in init, so the page count is the list size
	 * and each position is a list index.
	 */
	public class MyAdapter extends FragmentPagerAdapter
	{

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

	/**
	 * 选项卡界面监听器
	 */

	class TestPagerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {

			// Selecting index imageLengin shows the button, and any other page hides it again, so
			// swiping back from the end hides it. INVISIBLE keeps its layout space, so the page
			// layout does not shift.
			if(position==imageLengin){
				description_complete.setVisibility(View.VISIBLE);
			}else{
				description_complete.setVisibility(View.INVISIBLE);
			}

		}

	}

}
