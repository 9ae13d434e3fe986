/*
 * Hosts the marriage-tree description as nine swipeable pages under a sliding tab strip, opening
 * on the page whose position the caller passes. start puts the index and isGreen flag into the
 * intent, and initView reads them back and builds the pages. The pages are added in the same order
 * as titles, and isGreen goes to the pages that take it. The requested page is selected only after
 * the tab strip's first layout pass.
 */
package yiqi.bazi.ui.marriage.desc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;

public class TreeDescActivity extends BaseActivity2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    int index;
    boolean isGreen = false;
    /**
     * Page fragments in tab order; position i pairs with titles[i], so the list and the titles
     * array must keep the same length and order.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    private String[] titles = {"前言", "树根", "树干", "树枝", "叶子", "果实", "花", "虫子", "刀子"};

    /**
     * index is a page position, for example 0 for the preface or 3 for the branch page; it is
     * passed to setCurrentItem without any check here.
     */
    public static void start(Context context, int index, boolean isGreen) {
        Intent intent = new Intent(context, TreeDescActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("isGreen", isGreen);
        context.startActivity(intent);
    }


    @Override
    protected int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_tree_desc;
    }

    @Override
    protected void initView() {
        tvTitle.setText("婚姻树专业解读");
        index = getIntent().getIntExtra("index", 0);
        isGreen = getIntent().getBooleanExtra("isGreen", false);
        initPager();
    }

    @Override
    protected String setPageName() {
        return "婚姻树专业解读";
    }

    private void initPager() {
        // Cleared first so the list holds exactly the nine pages even if initPager runs again.
        list.clear();
        list.add(DescPreFaceFragment.newInstance(isGreen));
        list.add(DescCommonFragment.newInstance(DescCommonFragment.type_root, isGreen));
        list.add(DescCommonFragment.newInstance(DescCommonFragment.type_trunk, isGreen));
        list.add(DescCommonFragment.newInstance(DescCommonFragment.type_branch, isGreen));
        list.add(DescLeafFragment.newInstance(isGreen));
        list.add(DescFruitFragment.newInstance());
        list.add(DescFlowerFragment.newInstance());
        list.add(DescCommonFragment.newInstance(DescCommonFragment.type_worm, isGreen));
        list.add(DescCommonFragment.newInstance(DescCommonFragment.type_knife, isGreen));
        // The four-argument call gives the pager these fragments with these titles, and the second
        // call links the tab strip to the pager.
        tab.setViewPager(vp, titles, this, list);
        tab.setViewPager(vp);
        // With nine pages, a limit of 9 covers all eight other pages, so no page fragment is
        // destroyed while the user swipes.
        vp.setOffscreenPageLimit(9);
        // The page is selected from a global layout callback, not directly. The listener removes
        // itself after the first layout pass of the tab strip.
        tab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before selecting the page so later layout passes do not
                // jump back to the requested page.
                tab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                vp.setCurrentItem(index);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Both the back icon and the title are bound here, but only the back icon has an action; a tap
     * on the title does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }
}
