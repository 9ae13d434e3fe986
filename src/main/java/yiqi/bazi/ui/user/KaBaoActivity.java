/*
 * Shows a card-pack screen with two KaBaoFragment pages, built with arguments 0 and 1, in a
 * ViewPager driven by a sliding tab layout whose labels come from titles. initView sets the title
 * and builds the pages, and refreshData later asks every page to reload through its request
 * method.
 */
package yiqi.bazi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.ui.user.kabao.KaBaoFragment;

public class KaBaoActivity extends BaseActivity2 implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tab)
    SlidingScaleTabLayout tab;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager vp;
    /**
     * Holds the pages in tab order, so position i pairs with titles[i] and both must keep the same
     * length.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    private String[] titles = {"未使用", "已使用"};

    public static void start(Context context) {
        Intent intent = new Intent(context, KaBaoActivity.class);
        context.startActivity(intent);
    }

    @Override

    protected void initView() {
        tvTitle.setText("卡包");
        initPager();
    }

    @Override
    protected String setPageName() {
        return "卡包";
    }


    /**
     * Clearing first keeps a repeat call from adding a second pair of pages.
     */
    private void initPager() {
        list.clear();
        list.add(KaBaoFragment.newInstance(0));
        list.add(KaBaoFragment.newInstance(1));
        tab.setViewPager(vp, titles, this, list);
        // A limit of 2 covers both pages, so neither is destroyed while the other is shown.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(0);
    }

    /**
     * Any exception from a page's request, or from the cast, ends the loop and is dropped, so
     * pages after it are not asked.
     */
    public void refreshData() {
        try {
            if (list != null && list.size() > 0) {
                for (Fragment fragment : list) {
                    ((KaBaoFragment) fragment).request();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The title is bound to this method too, but a click on it does nothing here.
     */
    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.kabao_activity_new;
    }
}
