/*
 * Shows a single-tab pager titled "我的收藏" that holds MyCollectDongtaiFragment. It implements
 * FragmentInteraction so the hosted fragment can toggle this activity's progress indicator through
 * showProgress. The share and edit buttons are hidden, and back simply finishes.
 */
package yiqi.bazi.ui.yiwen_new.dongtai;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MyAdapter;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.ui.yiwen_new.fragment.MyCollectDongtaiFragment;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 我的动态列表之我的收藏的页面
 */

public class MyDongtaiListActivity extends BaseActivity implements View.OnClickListener, FragmentInteraction {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_dongtai_list);
        MobclickAgent.onEvent(this, "MyDongtaiList");//友盟
        setTitleText("我的收藏");
        initView();
    }


    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        tabLayout = ViewUtls.find(this, R.id.tablayout);
        viewPager = ViewUtls.find(this, R.id.viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The fragment and title lists are matched by index and handed together to MyAdapter, so
        // they must keep the same order and length.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(MyCollectDongtaiFragment.newInstance());
        List<String> titles = new ArrayList<>();
        titles.add("我的收藏");

        MyAdapter myPagerAdapter = new MyAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(myPagerAdapter);
        // Tabs are built from the pager adapter, so adding a tab means adding both a fragment and
        // a title above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            // These cases do nothing; both views are hidden in initView.
            case R.id.activity_share:
                break;
            case R.id.activity_edit01:
                break;
        }
    }

    @Override
    public void showProgress(boolean visibility) {
        if (visibility) {
            setProgressVisibility(View.VISIBLE);
        } else {
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyDongtaiList");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyDongtaiList");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
