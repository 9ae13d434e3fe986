/*
 * Explains the five weekly benefactors as a swipeable pager of GuiRunFragment pages, with a row of
 * dot indicators beneath it. viewInfo builds the five fragments and draws one dot per fragment
 * with the first one highlighted. It also hooks a page listener that moves the highlight to the
 * selected page. The pager adapter serves the prebuilt fragments from guiRunList, so both the dot
 * count and the page count come from that list's size.
 */
package yiqi.bazi.ui.yunshi;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;

public class GuiRunDescription extends BaseActivity implements View.OnClickListener {
    private LinearLayout page_prompt;
    private ViewPager guiRen_content;
    /**
     * Prebuilt pages at indexes 0 to 4. Both the adapter and the dot row take their size from this
     * list.
     */
    private List<Fragment> guiRunList = null;
    private FragmentManager manager;
    private MyFamilyAdapter familAdapter;
    private int familPosition = 0;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenGuiRunDescription");
        this.setContentView(R.layout.gui_run_description);
        this.setTitleContent("什么是本周贵人", 8, 8);
        viewInfo();

        setProgressVisibility(View.GONE);
    }

    /**
     * 界面信息初始化
     */
    private void viewInfo() {
        ImageView return_icon = (ImageView) this.findViewById(R.id.activity_return01);
        TextView griRun_text = (TextView) this.findViewById(R.id.griRun_text);
        guiRen_content = (ViewPager) this.findViewById(R.id.guiRen_content);
        page_prompt = (LinearLayout) findViewById(R.id.page_prompt);

        griRun_text.setText("经专业命理测算，得出本周五福星贵人，若他们都出现在您身边，万事祝您化解烦恼、逢凶化吉！");

        guiRunList = new ArrayList<Fragment>();
        // Each fragment gets its index as its argument, which GuiRunFragment uses to pick its
        // image and text. Those arrays hold five entries, so the bound of 5 must match them.
        for (int i = 0; i < 5; i++) {
            GuiRunFragment mGuiRunFragment = GuiRunFragment.newInstance(i);
            guiRunList.add(mGuiRunFragment);
        }

        // 加载轮播图片
        loadPositionImage(guiRunList.size());

        // The adapter is created after guiRunList is filled, because getCount and getItem read
        // that list.
        manager = getSupportFragmentManager();
        familAdapter = new MyFamilyAdapter(manager);

        guiRen_content.setAdapter(familAdapter);
        // Keeps up to three pages on each side of the current one. With five pages, all of them
        // stay created while the middle page is shown.
        guiRen_content.setOffscreenPageLimit(3);
        // 添加页卡变更监听
        guiRen_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                familPosition = position;
                // 切换轮播图提示图片
                changePositionImage(guiRunList.size(), position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return_icon.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.activity_return01:
                this.onBackPressed();
                break;

            default:
                break;
        }
    }

    // 加载轮播图片
    protected void loadPositionImage(int size) {
        // 加载位置图片
        page_prompt.removeAllViews();
        // Old dots are removed first, so calling this again never doubles them. Dot 0 starts
        // highlighted because the pager opens on page 0.
        for (int i = 0; i < size; i++) {
            ImageView prompt = new ImageView(GuiRunDescription.this);
            prompt.setPadding(10, 10, 10, 10);
            if (i == 0) {
                prompt.setImageResource(R.mipmap.friend_point01);
            } else {
                prompt.setImageResource(R.mipmap.friend_point02);
            }
            page_prompt.addView(prompt);
        }
    }

    /**
     * Expects page_prompt to hold at least size ImageView children, as loadPositionImage leaves
     * them. For position 2 of 5, dot 2 gets friend_point01 and dots 0, 1, 3 and 4 get
     * friend_point02.
     */
    public void changePositionImage(int size, int position) {
        // 切换轮播图提示图片
        for (int i = 0; i < size; i++) {
            ImageView prompt = (ImageView) page_prompt.getChildAt(i);
            if (i != position) {
                prompt.setImageResource(R.mipmap.friend_point02);
            } else {
                prompt.setImageResource(R.mipmap.friend_point01);
            }
        }
    }

    /**
     * ViewPager切换适配器
     */
    public class MyFamilyAdapter extends FragmentStatePagerAdapter {
        public MyFamilyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position instead of creating a new fragment.
            return guiRunList.get(position);
        }

        @Override
        public int getCount() {
            return guiRunList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd and onPause below, so analytics records the time this screen is
        // visible.
        MobclickAgent.onPageStart("OpenGuiRunDescription");
        MobclickAgent.onResume(GuiRunDescription.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenGuiRunDescription");
        MobclickAgent.onPause(GuiRunDescription.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The closing animation is set right after the back handling, and finish is then called
        // explicitly.
        GuiRunDescription.this.overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        this.finish();
    }
}
