/*
 * Shows twelve hour pages in a ViewPager, one fragment for each index 0 to 11, built for the day
 * passed in the "gongLi" extra. Setup is deferred: setUpViewAndData stores the day and posts a
 * message, and 50 ms later myHandler runs setViewInfo on the main thread. setViewInfo finds the
 * views, fills the fragment list that MyAdapter serves, and jumps to the page for the current hour
 * of day. TestPagerListener compares each selected page with that starting page and hides the
 * prompt once the user leaves it. onResume and onPause report page start and end to analytics.
 */
package yiqi.bazi.ui.huangli;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.utils.CalendarDealer;

import selnovio.com.mylibrary.BaseActivity;

/**
 * 时辰吉凶
 */
public class HourMainActivity extends BaseActivity implements  View.OnClickListener  {


    /** 返回按钮 */
    private ImageView hour_return;
	/** 时辰分页的ViewPager */
	private ViewPager hour_viewPager;
    /** 项目中的Fragements */
    private List<Fragment> list = null;

    private FragmentManager manager;
    /** 时辰提示 */
    private TextView hour_prompt;
    /**
     * Page index for the current time, taken from CalendarDealer.getHour on the hour of day;
     * onPageSelected compares against it.
     */
    private int hourIndex;

    /** 这个页面时用那一天来显示的 */
    private String gongLi;

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		// 设置布局资源文件
		setContentView(R.layout.hour_main_actvitiy);
        MobclickAgent.onEvent(this,"OpenHour");
        // Null if the extra is absent; it is passed unchanged to every HourActivity page.
        gongLi = getIntent().getStringExtra("gongLi");
        setEditButtonVisibility(View.GONE);
        setShareButtonVisibility(View.GONE);

        // View lookup and adapter setup happen only when myHandler handles what == 1, so every
        // view field is null until then.
        Message message = myHandler.obtainMessage();
        message.what =1;
        myHandler.sendMessageDelayed(message,50);

	}

    private void setViewInfo(){

        setTitleText("时辰吉凶");
        hour_return = (ImageView) findViewById(R.id.activity_return01);
        hour_viewPager = (ViewPager) findViewById(R.id.hour_viewPager);
        hour_prompt = (TextView) findViewById(R.id.hour_prompt);

        hour_return.setOnClickListener(this);

        // All twelve fragments, index 0 to 11, are created up front; MyAdapter reads this list, so
        // it must be filled before setAdapter.
        list = new ArrayList<Fragment>();
        for ( int i =0; i<12;i++){
            HourActivity hourActivity = (HourActivity) HourActivity.newInstance(i,gongLi);
            list.add(hourActivity);
        }
        //获取Fragment的管理
        manager = getSupportFragmentManager();
        HourMainActivity.MyAdapter adapter = new HourMainActivity.MyAdapter(manager);
        //设置ViewPage的缓存
        hour_viewPager.setOffscreenPageLimit(5);
        //设置Adapter
        hour_viewPager.setAdapter(adapter);
        //监听页面切换，离开当前时辰时隐藏提示
        hour_viewPager.setOnPageChangeListener(new TestPagerListener());

        // setCurrentItem comes after setAdapter so there are pages to select; hour_prompt keeps
        // the layout's visibility until another page is selected.
        hourIndex = CalendarDealer.getHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        hour_viewPager.setCurrentItem(hourIndex);
        setProgressVisibility(View.GONE);
    }


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// 返回按钮
		case R.id.activity_return01:
			onBackPressed();
			break;
		}
	}



	/**
	 * 为ViewPager提供各时辰Fragment的适配器
	 * 
	 */
	public class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt fragment instead of creating one; position runs from 0 to
			// list.size() - 1.
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

	}

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenHour");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenHour");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super, so the animation applies to the finish that the back press starts.
        overridePendingTransition(R.anim.activity_return_down_anim03,R.anim.activity_up_anim);
    }

    /**
	 * ViewPager切换页面的监听事件
	 * 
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
			// Hides the prompt on the first move to any other page; going back to hourIndex does
			// not show it again, because nothing sets it visible.
			if (hourIndex!=position){
                hour_prompt.setVisibility(View.GONE);
            }
		}


	}

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so setViewInfo runs there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://延迟初始化界面
                    setViewInfo();
                    break;
            }
        }
    };


}
