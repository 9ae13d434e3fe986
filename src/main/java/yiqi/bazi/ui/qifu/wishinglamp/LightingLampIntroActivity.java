/*
 * Shows a vertical intro pager that cycles through three lamp pages; titles and descriptions come
 * from string arrays, and images come from fixed paths. The adapter reports Integer.MAX_VALUE
 * pages and picks content by position % 3. It creates each fragment on first request and keeps it
 * in mFragments under its position. The next button moves one page forward, and onPageSelected
 * keeps item in step with swipes, so the button always continues from the page shown.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.widgets.VerticalViewPager;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

public class LightingLampIntroActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private VerticalViewPager vViewPager;
    private List<FragmentInner> mFragments;

    /**
     * Index of the page shown, shared by the next button and the page listener.
     */
    int item = 0;
    private String[] mTitles = null;
    private String[] mDes = null;
    FragmentAdapter fragmentAdapter = null;
    /**
     * Index-aligned with mTitles and mDes; all three must have at least three entries.
     */
    private String[] icon_array = {"Lamp/gongdeng_sm1.png", "Lamp/gongdeng_sm2.png", "Lamp/gongdeng_sm3.png"};

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lamp_light_intro);
        // Both arrays are loaded before initData, which reads indexes 0 to 2.
        mTitles = getResources().getStringArray(R.array.lamp_intro_title);
        mDes = getResources().getStringArray(R.array.lamp_intro_des);
        initData();
        initView();
        setProgressVisibility(View.GONE);
    }

    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this,R.color.halftransparent);
    }

    private void initData() {
        mFragments = new ArrayList<>();
        // Fills positions 0 to 2, so getItem returns these fragments for the first three pages.
        FragmentInner fragment1 = FragmentInner.newInstance(mTitles[0], icon_array[0], mDes[0]);
        FragmentInner fragment2 = FragmentInner.newInstance(mTitles[1], icon_array[1], mDes[1]);
        FragmentInner fragment3 = FragmentInner.newInstance(mTitles[2], icon_array[2], mDes[2]);
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
    }

    private void initView() {
        ViewUtls.find(this, R.id.base_title_layout01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.iv_next).setOnClickListener(this);
        vViewPager = (VerticalViewPager) ViewUtls.find(this, R.id.viewpager);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        vViewPager.setAdapter(fragmentAdapter);
        vViewPager.setOnPageChangeListener(this);
        vViewPager.setCurrentItem(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next:
                // Pre-increment moves from the page shown to the next one; from page 2 it goes to
                // page 3, which shows the first entry again.
                vViewPager.setCurrentItem(++item);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps item in step after a swipe, so the next button does not jump back.
        item = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public int getCount() {
            // 因为预先没有限定要滚动多少页，所以数量设置为MAX_VALUE
            return Integer.MAX_VALUE;
        }

        @Override
        public Fragment getItem(int position) {
            // 这里原来我们正常应该是直接new一个新对象的，但是由于Fragment对象是会被FragmentPagerAdapter缓存的，所以此时我们必须判断该需要显示的Fragment是否已经存在
            // 因为如果直接new的话，虽然数据会重新计算，但是也不过就是总数而已，但是对于列表变化的话，很显然已经不是原来的列表了
            FragmentInner fragment = null;
            // 判断试图集合中是否存在该试图，如果存在，再判断该试图是否为null，如果都满足，则使用；否则重新添加
            if (mFragments.size() > position) {
                // A null slot, left by the padding below, falls through and is filled.
                fragment = mFragments.get(position);
                if (fragment != null) {
                    return fragment;
                }
            }
            // 这里需要考虑，怎么区分数据不一样了呢，这里直接用%，其实任意数都是可以的，因为r总数为无限大
            while (position >= mFragments.size()) {
                mFragments.add(null);
            }

            // Position 4 gives 4 % 3 = 1, so it shows the second title, image and description.
            switch (position % 3) {
                case 0:
                    fragment = FragmentInner.newInstance(mTitles[0], icon_array[0], mDes[0]);
                    mFragments.set(position, fragment);
                    break;
                case 1:
                    fragment = FragmentInner.newInstance(mTitles[1], icon_array[1], mDes[1]);
                    mFragments.set(position, fragment);
                    break;
                case 2:
                    fragment = FragmentInner.newInstance(mTitles[2], icon_array[2], mDes[2]);
                    mFragments.set(position, fragment);
                    break;
            }
            return fragment;
        }
    }
}
