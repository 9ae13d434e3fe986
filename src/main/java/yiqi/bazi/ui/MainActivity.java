/*
 * Hosts a three-page ViewPager whose pages are the fragments in list, with a bottom bar of three
 * tabs (ll1..ll3) and a title bar. Tab clicks move the pager, and the pager's page-selected
 * callback calls setUi, so both paths end in the same restyling of tabs, title and status bar.
 * Index i of list, titles and the tabs must describe the same page, because getItem, getPageTitle,
 * setUi and onViewClicked all index by that position.
 */
package yiqi.bazi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.ui.book.BookMainFragment;
import yiqi.bazi.ui.book.SquareFragment;
import yiqi.bazi.ui.mine.MineFragment;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;

public class MainActivity extends BaseActivity2 implements OnFragmentInteractionListener {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Filled in initPager. The adapter reads it live, so its order is the page order.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    /**
     * Titles indexed by page position. The array's length also sets the pager's off-screen limit.
     */
    private String[] titles = new String[]{"易祈文化", "广场", "我的"};
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.viewpager)
    ViewPager vp;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.ll3)
    LinearLayout ll3;


    /**
     * Starts the activity with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mian;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.GONE);
        initPager();
        // Page 0 is styled directly: the listener is added after setCurrentItem(0), and selecting
        // the page that is already current does not fire onPageSelected.
        setUi(0);
    }

    private void initPager() {
        // Cleared first so that a repeated initPager does not append duplicate fragments.
        list.clear();
        list.add(BookMainFragment.newInstance());
        list.add(SquareFragment.newInstance());
        list.add(MineFragment.newInstance());
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs.
        vp.setOffscreenPageLimit(titles.length);
        vp.setCurrentItem(0);
        // onPageSelected fires both for swipes and for setCurrentItem calls from tab clicks.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setUi(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected String setPageName() {
        return "国学典籍";
    }

    @OnClick({R.id.ll1, R.id.ll2, R.id.ll3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll1:
                vp.setCurrentItem(0);
                break;
            case R.id.ll2:
                vp.setCurrentItem(1);
                break;
            case R.id.ll3:
                vp.setCurrentItem(2);
                break;
        }
    }

    /**
     * Resets all three tabs to their default icon and grey text, then highlights only the selected
     * one. position must be 0..2 because titles is indexed with it.
     */
    private void setUi(int position) {
        iv1.setImageDrawable(getDrawable(R.mipmap.tab_dj_default));
        iv2.setImageDrawable(getDrawable(R.mipmap.tab_gc_default));
        iv3.setImageDrawable(getDrawable(R.mipmap.dibulan_gerenzhongxin6));
        int color1 = ContextCompat.getColor(this, R.color.text99);
        int color2 = ContextCompat.getColor(this, R.color.text33);
        tv1.setTextColor(color1);
        tv2.setTextColor(color1);
        tv3.setTextColor(color1);

        switch (position) {
            case 0:
                iv1.setImageDrawable(getDrawable(R.mipmap.tab_dj_selected));
                tv1.setTextColor(color2);

                // Page 0 hides the title bar and uses a white status bar; page 1 shows the bar
                // with the primary color.
                rlTitle.setVisibility(View.GONE);
                setStatusBarColor(ContextCompat.getColor(this, R.color.white));
                setStatusBarMode(true);
                break;
            case 1:
                iv2.setImageDrawable(getDrawable(R.mipmap.tab_gc_selected));
                tv2.setTextColor(color2);

                rlTitle.setVisibility(View.VISIBLE);
                setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                setStatusBarMode(true);
                break;
            case 2:
                iv3.setImageDrawable(getDrawable(R.mipmap.dibulan_gerenzhongxin5));
                tv3.setTextColor(color2);

                rlTitle.setVisibility(View.GONE);
                //设置沉浸式状态栏
                setStatusBarMode(true);
                // On API 21 and above, lets page 2 draw beneath a transparent status bar and
                // requests dark status-bar icons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            default:
                break;
        }
        // The title text is updated even when the title bar is hidden.
        tvTitle.setText(titles[position]);

    }

    @Override
    public void onBackPressed() {
        // Finishes every activity tracked by ActivityManager before the default back handling.
        ActivityManager.getInstance().finishAllActivity();
        super.onBackPressed();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Pages come from list in order; the count is the list size and the titles are taken from
     * titles.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
