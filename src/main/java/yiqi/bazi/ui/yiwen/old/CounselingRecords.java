/*
 * Hosts three pages of consultation records in a ViewPager, under a header of three tappable tabs.
 * onCreate reads the "activity_type" extra to pick the starting page, and infoView wires the
 * views, builds the fragment list and the adapter, then jumps to that page. Taps on a tab only
 * move the pager. The pager's page-selected callback then calls setView, so the header highlight
 * follows the visible page whether it was reached by swiping or by tapping. Umeng analytics gets
 * an event on create and a page start/end pair on resume and pause.
 */
package yiqi.bazi.ui.yiwen.old;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;

public class CounselingRecords extends FragmentActivity implements View.OnClickListener{
    private ImageView counseling_records_return;
	private RelativeLayout counseling_records_layout01,counseling_records_layout02,counseling_records_layout03;	
	private TextView counseling_records_title01,counseling_records_title02,counseling_records_title03;
	private View counseling_records_view01,counseling_records_view02,counseling_records_view03;
	private ViewPager order_content_layout;
	/**
	 * Index of the first page to show, read from the "activity_type" extra; 0 when the extra is
	 * absent.
	 */
	private int activity_type = 0;
	private FragmentManager manager;
	/**
	 * Fragments behind the pager, in tab order. MyAdapter reads this list directly, so it must be
	 * filled before the adapter is set on the pager.
	 */
	private List<Fragment> list = null; 
	private MyAdapter adapter ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.counseling_records);
		MobclickAgent.onEvent(this, "OpenCounselingRecords");
		activity_type = getIntent().getIntExtra("activity_type", 0);
		manager = getSupportFragmentManager();		
		infoView();
	}

	private void infoView() {
		//返回键
		counseling_records_return = (ImageView) findViewById(R.id.counseling_records_return);
		//顶部点击菜单
		counseling_records_layout01 = (RelativeLayout) findViewById(R.id.counseling_records_layout01);
		counseling_records_layout02 = (RelativeLayout) findViewById(R.id.counseling_records_layout02);
		counseling_records_layout03 = (RelativeLayout) findViewById(R.id.counseling_records_layout03);
		//顶部点击菜单文本
		counseling_records_title01 = (TextView) findViewById(R.id.counseling_records_title01);
		counseling_records_title02 = (TextView) findViewById(R.id.counseling_records_title02);
		counseling_records_title03 = (TextView) findViewById(R.id.counseling_records_title03);
		//顶部点击菜单图标
		counseling_records_view01 = findViewById(R.id.counseling_records_view01);
		counseling_records_view02 = findViewById(R.id.counseling_records_view02);
		counseling_records_view03 = findViewById(R.id.counseling_records_view03);
		//viewPager切换页面
		order_content_layout = (ViewPager) findViewById(R.id.order_content_layout);

		
		counseling_records_return.setOnClickListener(this);
		counseling_records_layout01.setOnClickListener(this);
		counseling_records_layout02.setOnClickListener(this);
		counseling_records_layout03.setOnClickListener(this);
		
		// The order of the three adds defines page indices 0, 1 and 2, which onClick and setView
		// both assume.
		list = new ArrayList<Fragment>();
		
		list.add(RecordsFragment01.newInstance());
		list.add(RecordsFragment02.newInstance());
		list.add(RecordsFragment03.newInstance());
		
		adapter = new MyAdapter(manager);
		order_content_layout.setAdapter(adapter);
		// The listener is registered before setCurrentItem, so jumping to a start page other than
		// 0 already goes through setView.
		order_content_layout.setOnPageChangeListener(new TestPagerListener());
		order_content_layout.setCurrentItem(activity_type);

	}
	@Override
	public void onClick(View v) {
		// Tab clicks only change the pager's page. The highlight is updated afterwards by
		// onPageSelected, so swipes and taps share one path.
		switch (v.getId()) {
		//点击返回
		case R.id.counseling_records_return:
			onBackPressed();
			break; 
		//点击切换到订单详情
		case R.id.counseling_records_layout01:
			order_content_layout.setCurrentItem(0);
			break;
		//点击切换到订单详情
		case R.id.counseling_records_layout02:
			order_content_layout.setCurrentItem(1);
			break;
		//点击切换到订单详情
		case R.id.counseling_records_layout03:
			order_content_layout.setCurrentItem(2);
			break;

		default:
			break;
		}		
	}
	
	/**
	 * Only onPageSelected does work here; the scroll callbacks are left empty.
	 */
	class TestPagerListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {			
		}

		@Override
		public void onPageSelected(int position) {
			setView(position);
		}		
	}

	/**
	 * Shows the indicator view of the selected tab and hides the other two. It colors the selected
	 * title with expeert_ask_text01 and the other two with expeert_ask_text02. Any index other
	 * than 0, 1 or 2 changes nothing.
	 */
	private void setView(int selectId){
		switch(selectId){
			case 0:
				counseling_records_view01.setVisibility(View.VISIBLE);
				counseling_records_view02.setVisibility(View.GONE);
				counseling_records_view03.setVisibility(View.GONE);
				
				counseling_records_title01.setTextColor(getResources().getColor(R.color.expeert_ask_text01));
				counseling_records_title02.setTextColor(getResources().getColor(R.color.expeert_ask_text02));
				counseling_records_title03.setTextColor(getResources().getColor(R.color.expeert_ask_text02));
			break;
			case 1:
				counseling_records_view01.setVisibility(View.GONE);
				counseling_records_view02.setVisibility(View.VISIBLE);
				counseling_records_view03.setVisibility(View.GONE);
				
				counseling_records_title01.setTextColor(getResources().getColor(R.color.expeert_ask_text02));
				counseling_records_title02.setTextColor(getResources().getColor(R.color.expeert_ask_text01));
				counseling_records_title03.setTextColor(getResources().getColor(R.color.expeert_ask_text02));
				break;
			case 2:
				counseling_records_view01.setVisibility(View.GONE);
				counseling_records_view02.setVisibility(View.GONE);
				counseling_records_view03.setVisibility(View.VISIBLE);
				
				counseling_records_title01.setTextColor(getResources().getColor(R.color.expeert_ask_text02));
				counseling_records_title02.setTextColor(getResources().getColor(R.color.expeert_ask_text02));
				counseling_records_title03.setTextColor(getResources().getColor(R.color.expeert_ask_text01));
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the Umeng page timer for this screen. onPause must end it under the same page
		// name, or the pair will not match.
		MobclickAgent.onPageStart("OpenCounselingRecords"); // 统计页面
		MobclickAgent.onResume(this);		
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenCounselingRecords"); 
		MobclickAgent.onPause(this);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The slide-out animation is set right after super.onBackPressed, which has already begun
		// closing the activity.
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out); 
		finish();
		System.gc();
	}
	
	/**
	 * Serves the prebuilt fragments from list and never creates new ones. Its count is the list
	 * size, which is three here.
	 */
	public class MyAdapter extends FragmentPagerAdapter{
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
	
}
