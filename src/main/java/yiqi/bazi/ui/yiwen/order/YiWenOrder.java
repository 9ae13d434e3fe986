/*
 * setUpViewAndData builds one OrderFragment per title, hands them to a ViewPager linked to the
 * TabLayout, then selects the requested tab. The fragments report loading through the
 * FragmentInteraction callback showProgress, which toggles the activity's progress view. The
 * screen listens on EventBus from setup until onDestroy and closes on the finish event.
 */
package yiqi.bazi.ui.yiwen.order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yiqi.bazi.R;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;

/**
 * The member's 易问 consultation orders, one OrderFragment per order state (all, unpaid, in
 * progress, finished; the index is the orderType sent to the server). Extra contentType picks the
 * tab shown first (pushes 4 and 5 open tabs 1 and 2). The fragments show their loading state
 * through showProgress.
 */
public class YiWenOrder extends BaseActivity implements FragmentInteraction {
    private static final String[] TITLES = {"全部", "待付款", "进行中", "已完成"};

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yiwen_order);
        MobclickAgent.onEvent(this, "OpenYiWenOrder");
        setTitleContent("我的订单", View.GONE, View.GONE);
        setProgressVisibility(View.GONE);
        // Registered here and unregistered in onDestroy; without that pairing the bus would keep a
        // reference to the finished activity.
        EventBus.getDefault().register(this);

        final List<Fragment> fragments = new ArrayList<>();
        // The loop index is both the page position and the order type, so the fragments stay in
        // TITLES order.
        for (int i = 0; i < TITLES.length; i++) {
            fragments.add(OrderFragment.newInstance(i));
        }
        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tablayout);
        // Only the page on screen moves to the resumed state; the other pages stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // A limit of 4 keeps every page alive, so switching tabs does not rebuild a fragment's
        // list.
        viewPager.setOffscreenPageLimit(TITLES.length);
        tabLayout.setupWithViewPager(viewPager);
        int contentType = getIntent().getIntExtra("contentType", 0);
        // 0, negative or too-large values leave the first tab selected: 2 opens 进行中, and 7 is
        // ignored.
        if (contentType > 0 && contentType < TITLES.length) {
            viewPager.setCurrentItem(contentType);
        }
    }

    @Override
    public void showProgress(boolean show) {
        setProgressVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** A newer screen replaces this list (it reopens the personal centre). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        // Every posted event reaches this method, but only ORDER_LIST_FINISH closes the screen;
        // calling equals on the constant side also accepts a null event.
        if (Constant.ORDER_LIST_FINISH.equals(event)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slide-out animation, applied after the activity has started finishing.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
