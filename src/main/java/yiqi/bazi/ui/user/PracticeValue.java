/*
 * Shows a screen with three swipeable pages, each a TaskFragmet01 built with index 0, 1 or 2,
 * under a row of three tab labels. Tapping a tab moves the ViewPager to that page. Both swiping
 * and tapping end in onPageSelected, which records the page in mPosition and restyles the tabs
 * through setPageIcon. Page open and close are reported to the analytics agent in onResume and
 * onPause, and back navigation closes the screen with a slide animation.
 */
package yiqi.bazi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.FragmentAdapter;

import selnovio.com.mylibrary.BaseActivity;

public class PracticeValue extends BaseActivity implements View.OnClickListener
{
    private ImageView activity_return01;// 返回
    private TextView take_item01;
    private TextView take_item02;
    private TextView take_item03;

    private View take_view01;
    private View take_view02;
    private View take_view03;
    private ViewPager content_viewPage;

    private List<Fragment> fList = null;
    private FragmentAdapter fAdapter;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Index of the page the tabs treat as current, 0 to 2. Both onClick and the pager listener
     * write it, and onClick reads it to ignore taps on the tab that is already current.
     */
    private int mPosition = 0;

    /**
     * Opens this screen from any Context with a plain explicit Intent; unlike
     * PracticeValueActivity.start, it checks no login state.
     */
    public static void start(Context context)
    {
        context.startActivity(new Intent(context, PracticeValue.class));
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState)
    {
        MobclickAgent.onEvent(this, "PracticeValue_Open");// 统计
        setContentView(R.layout.practice_value);
        setTitleContent("获取修行值", View.GONE, View.GONE);
        setProgressVisibility(View.GONE);

        // Views are looked up only after setContentView above, since findViewById needs the
        // inflated layout.
        viewInfo();
    }

    private void viewInfo()
    {
        activity_return01 = (ImageView) findViewById(R.id.activity_return01);// 返回
        take_item01 = (TextView) findViewById(R.id.take_item01);
        take_item02 = (TextView) findViewById(R.id.take_item02);
        take_item03 = (TextView) findViewById(R.id.take_item03);

        take_view01 = findViewById(R.id.take_view01);
        take_view02 = findViewById(R.id.take_view02);
        take_view03 = findViewById(R.id.take_view03);

        content_viewPage = (ViewPager) findViewById(R.id.content_viewPage);

        fList = new ArrayList<Fragment>();
        // Page i of the pager is the fragment made with index i, so tab order, page order and the
        // indices 0 to 2 used by onClick and setPageIcon all line up.
        for (int i = 0; i < 3; i++)
        {
            Fragment fragment = TaskFragmet01.newInstance(i);
            fList.add(fragment);
        }

        manager = getSupportFragmentManager();
        fAdapter = new FragmentAdapter(manager, fList);
        content_viewPage.setAdapter(fAdapter);
        // Every page change, whether from a swipe or from setCurrentItem in onClick, reaches
        // onPageSelected below.
        content_viewPage.setOnPageChangeListener(new TestPagerListener());

        activity_return01.setOnClickListener(this);
        take_item01.setOnClickListener(this);
        take_item02.setOnClickListener(this);
        take_item03.setOnClickListener(this);
    }

    class TestPagerListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeping mPosition in step with swipes means a later tap on the swiped-to tab is
            // treated as a tap on the current tab and ignored.
            mPosition = position;
            setPageIcon(position);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.activity_return01: onBackPressed(); break;
            case R.id.take_item01:
                // mPosition is set before setCurrentItem, so it is already right when
                // onPageSelected fires; if tab 0 is already current, the tap changes nothing.
                if (mPosition != 0)
                {
                    mPosition = 0;
                    content_viewPage.setCurrentItem(0);
                }
                break;

            case R.id.take_item02:
                if (mPosition != 1)
                {
                    mPosition = 1;
                    content_viewPage.setCurrentItem(1);
                }
                break;
            case R.id.take_item03:
                if (mPosition != 2)
                {
                    mPosition = 2;
                    content_viewPage.setCurrentItem(2);
                }
                break;
        }
    }

    /**
     * 设置页面相关图标(被选中的显示对应的图标)
     */
    private void setPageIcon(int index)
    {
        // Shows only the indicator view under the selected tab, colors that tab's label with
        // ViewBg05 and the other two with Text15. For example, index 1 leaves only take_view02
        // visible with take_item02 highlighted. An index outside 0 to 2 leaves the tabs unchanged.
        switch (index)
        {
            case 0:
                take_view01.setVisibility(View.VISIBLE);
                take_view02.setVisibility(View.GONE);
                take_view03.setVisibility(View.GONE);

                take_item01.setTextColor(ContextCompat.getColor(this, R.color.ViewBg05));
                take_item02.setTextColor(ContextCompat.getColor(this, R.color.Text15));
                take_item03.setTextColor(ContextCompat.getColor(this, R.color.Text15));
                break;

            case 1:
                take_view01.setVisibility(View.GONE);
                take_view02.setVisibility(View.VISIBLE);
                take_view03.setVisibility(View.GONE);

                take_item01.setTextColor(ContextCompat.getColor(this, R.color.Text15));
                take_item02.setTextColor(ContextCompat.getColor(this, R.color.ViewBg05));
                take_item03.setTextColor(ContextCompat.getColor(this, R.color.Text15));
                break;

            case 2:
                take_view01.setVisibility(View.GONE);
                take_view02.setVisibility(View.GONE);
                take_view03.setVisibility(View.VISIBLE);

                take_item01.setTextColor(ContextCompat.getColor(this, R.color.Text15));
                take_item02.setTextColor(ContextCompat.getColor(this, R.color.Text15));
                take_item03.setTextColor(ContextCompat.getColor(this, R.color.ViewBg05));
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause, so the analytics agent can time
        // each visit to this screen.
        MobclickAgent.onPageStart("PracticeValue_Open");// 统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PracticeValue_Open");// 统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The transition is set right after super.onBackPressed so that closing uses these slide
        // animations instead of the default ones.
        this.overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
