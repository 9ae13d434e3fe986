/*
 * Shows two GongDengFragment pages, created with types 0 and 1, in a ViewPager. Two text tabs
 * select pages, and both tapping a tab and swiping call changeTitle so the highlight follows the
 * page. It opens a LampDBManager when set up, offers it through getDb, closes it on back and on
 * destroy, and reports page start and end to analytics in onResume and onPause.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.database.LampDBManager;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 点灯记录
 */
@Deprecated
public class WishingLampRecordActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvRecord01, tvRecord02;
    private ViewPager viewPager;
    /**
     * Created in setUpViewAndData and closed in onBackPressed and onDestroy.
     */
    private LampDBManager db = null;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // initView must run before setViewPager because it looks up the viewPager that
        // setViewPager uses.
        setContentView(R.layout.activity_wishing_lamp_record);
        MobclickAgent.onEvent(this,"OpenLampRecord");
        db = new LampDBManager(this);
        setTitleText("点灯记录");
        initView();
        setViewPager();
    }

    private void setViewPager() {
        // 用来存放Fragment
        List<Fragment> list = new ArrayList<>();
        // 需要将这些Fragment加载到viewpager中
        Fragment fragment01 = GongDengFragment.newInstance(0);
        Fragment fragment02 = GongDengFragment.newInstance(1);
        list.add(fragment01);
        list.add(fragment02);

        // 设置适配器
        FragmentManager fragmentManager = getSupportFragmentManager();
        WishingLampRecordActivity.MyAdapter myAdapter = new WishingLampRecordActivity.MyAdapter(fragmentManager, list);
        viewPager.setAdapter(myAdapter);
        // A limit of 2 keeps both pages in memory, so switching tabs does not recreate either
        // fragment.
        viewPager.setOffscreenPageLimit(2);
        WishingLampRecordActivity.ViewPageListerner viewPageListerner = new ViewPageListerner();
        viewPager.setOnPageChangeListener(viewPageListerner);
    }


    private void initView() {
        ViewUtls.find(this,R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this,R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this,R.id.activity_return01).setOnClickListener(this);
        tvRecord01 = ViewUtls.find(this,R.id.tv_record01);
        tvRecord02 = ViewUtls.find(this,R.id.tv_record02);
        viewPager = ViewUtls.find(this,R.id.viewpager);
        tvRecord01.setOnClickListener(this);
        tvRecord02.setOnClickListener(this);
        //隐藏进度框
        setProgressVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            // The tab number passed to changeTitle is 1-based, and the page index is 0-based.
            case R.id.tv_record01:
                changeTitle(1);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_record02:
                changeTitle(2);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }


    /**
     * Highlights tab 1 or tab 2 and resets the other. Any other number changes nothing.
     */
    private void changeTitle(int num) {
        if (num == 1) {
            tvRecord01.setTextColor(getResources().getColor(R.color.white));
            tvRecord01.setBackground(getResources().getDrawable(R.drawable.oval_gongdeng_record_selected));
            tvRecord02.setTextColor(Color.parseColor("#7d5035"));
            tvRecord02.setBackground(null);
        } else if (num == 2) {
            tvRecord02.setTextColor(getResources().getColor(R.color.white));
            tvRecord02.setBackground(getResources().getDrawable(R.drawable.oval_gongdeng_record_selected));
            tvRecord01.setTextColor(Color.parseColor("#7d5035"));
            tvRecord01.setBackground(null);
        }
    }

    class ViewPageListerner implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        /**
         * Converts the 0-based page to the 1-based tab number, e.g. page 1 highlights tab 2.
         */
        @Override
        public void onPageSelected(int position) {
            // 需要根据滑动到的fragment改变标题栏的状态
            changeTitle(position + 1);
        }
    }

    /**
     * Serves the fixed fragment list by position. The page count is the list size, which is 2
     * here.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public MyAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;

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

    @Override
    public void onBackPressed() {

        // The database is closed before the default back handling finishes the activity.
        if (db != null) {
            db.closeDb();
        }
        super.onBackPressed();
    }


    public LampDBManager getDb() {
        // When db is null, a new manager is returned, but it is not stored in the field.
        if (db == null) {
            return new LampDBManager(this);
        } else {
            return db;
        }
    }

    @Override
    protected void onResume() {
        // Analytics page tracking starts before super.onResume, and onPause ends it under the same
        // name.
        MobclickAgent.onPageStart("OpenLampRecord");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("OpenLampRecord");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (db != null) {
            db.closeDb();
        }
        super.onDestroy();
    }
}
