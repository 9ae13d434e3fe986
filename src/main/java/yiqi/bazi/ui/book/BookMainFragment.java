/*
 * Builds a book screen with two parts: a column of promotional blocks on top and a tabbed pager of
 * book categories below. initView calls initAd, which reads a JSON module list from shared
 * preferences under "GuoXueModuleList". Each module of type ListImageWordLink or IndexModule2
 * becomes a banner-plus-grid block, and each AppModule becomes a horizontal list block; every
 * block is appended to llAdd. It then calls initPager, which parses the category list from SPUtil
 * into the list and titles fields that MyAdapter reads by index. Item clicks in every block go
 * through Constant.openByActivity with the item's type and link.
 */
package yiqi.bazi.ui.book;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.OneToMoreAdapter;
import yiqi.bazi.base.AdBodyBean;
import yiqi.bazi.base.AdListBean;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.base.ImageAdapter2;
import yiqi.bazi.ben.ClassicsBookListBean;
import yiqi.bazi.ben.ad.ListBean;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.book.adapter.HorizontalAdapter;
import yiqi.bazi.ui.mine.adapter.GridSpaceItemDecoration;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;

/**
 * Views come from the layout named in setLayoutId; the bound fields are filled before initView
 * runs, since initView uses vp, tab and llAdd directly.
 */
public class BookMainFragment extends BaseFragment {

    @BindView(R.id.tab)
    SlidingScaleTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager vp;
    /**
     * One fragment per category tab, in the same order as titles, so that index i in both refers
     * to the same category.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    /**
     * Stays null until initPager finds at least one category; only getPageTitle reads it.
     */
    private String[] titles;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    /**
     * The arguments Bundle is empty; the fragment reads all its data from stored preferences
     * instead.
     */
    public static BookMainFragment newInstance() {
        Bundle args = new Bundle();
        BookMainFragment fragment = new BookMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_book;
    }

    @Override
    protected void initView() {
        // The two calls fill separate views, so their order only affects which data is parsed
        // first.
        initAd();
        initPager();
    }

    @Override
    protected void lazyLoadData() {
    }

    /**
     * Only iv_baziku is wired to this method, so the switch has a single case that opens
     * WordLibMainActivity.
     */
    @OnClick(R.id.iv_baziku)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_baziku:
                startActivity(new Intent(getActivity(), WordLibMainActivity.class));
                break;
        }
    }

    /**
     * Nothing is added when the stored string is empty or parses to an empty list, and modules of
     * any other ad type are skipped. Every non-null ad inside a matching module adds its own
     * block, so a module holding three ads adds three blocks to llAdd.
     */
    private void initAd() {
        String data = SharedPreferencesUtil.getString(getActivity(), "GuoXueModuleList");
        if (!StringUtils.isEmpty(data)) {
            List<AdBodyBean> adBodyBeans = FastJsonUtils.toList(data, AdBodyBean.class);
            if (adBodyBeans != null && adBodyBeans.size() > 0) {
                for (AdBodyBean bean : adBodyBeans) {
                    if ("ListImageWordLink".equals(bean.getAdType()) || "IndexModule2".equals(bean.getAdType())) {
                        if (bean != null && bean.getAdList() != null && bean.getAdList().size() > 0) {
                            for (AdListBean ad : bean.getAdList()) {
                                if (ad != null) {
                                    // A span of 2 lays the small images out as a grid two columns
                                    // wide.
                                    addOneToMore(ad.getBigImageList(), ad.getSmallImageList(), 2, ad.getTitle());
                                }
                            }
                        }
                    } else if ("AppModule".equals(bean.getAdType())) {
                        if (bean != null && bean.getAdList() != null && bean.getAdList().size() > 0) {
                            for (AdListBean ad : bean.getAdList()) {
                                if (ad != null) {
                                    addHorizontalBig(ad.getList(), ad.getTitle());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * If the stored list is missing or empty, no adapter is set, so the pager and tabs stay blank
     * and titles stays null.
     */
    private void initPager() {
        String data = SPUtil.getBookList();
        List<ClassicsBookListBean> beanList = FastJsonUtils.toList(data, ClassicsBookListBean.class);
        if (beanList != null && beanList.size() != 0) {
            List<String> list1 = new ArrayList<>();
            for (ClassicsBookListBean bean : beanList) {
                list1.add(bean.getTitle());
            }

            // The titles are collected in a first pass so that the array exists before the
            // adapter, which reads it, is created.
            titles = list1.toArray(new String[list1.size()]);
            // Clearing first means a second call replaces the tabs rather than appending
            // duplicates after the old ones.
            list.clear();
            for (ClassicsBookListBean bean : beanList) {
                // Each category's books are turned back into a JSON string because
                // BookFragment.newInstance takes them in that form.
                String data1 = FastJsonUtils.convertObjectToJSON(bean.getBookList());
                list.add(BookFragment.newInstance(data1));
            }
            MyAdapter adapter = new MyAdapter(getChildFragmentManager());
            vp.setAdapter(adapter);
            tab.setViewPager(vp);
            // Keeps up to two pages on each side of the visible page attached, so swiping between
            // nearby tabs does not rebuild them.
            vp.setOffscreenPageLimit(2);
            vp.setCurrentItem(0);
        }
    }

    /**
     * Reads the outer list and titles fields. getCount follows list, and titles has the same
     * length because both are filled from the same beanList.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * 一个大图，下面多个小图
     *
     * @param list1   存放的大图
     * @param list2   存放的小图
     * @param spanNum 横向个数
     * @param title   标题
     */
    private void addOneToMore(List<ListBean> list1, List<ListBean> list2, final int spanNum, String title) {
        // Inflating with a null parent drops the XML layout_ attributes of the root, unlike
        // addHorizontalBig, which passes llAdd for that reason.
        View viewMore = LayoutInflater.from(getContext()).inflate(R.layout.view_one_to_more, null);
        RecyclerView rv = (RecyclerView) viewMore.findViewById(R.id.rv);
        TextView tv = (TextView) viewMore.findViewById(R.id.tv);
        if (!StringUtils.isEmpty(title)) {
            tv.setText(title);
        } else {
            tv.setVisibility(View.GONE);
        }

        final Banner banner = (Banner) viewMore.findViewById(R.id.banner);
        //防止滑动滑动冲突
        banner.setIntercept(false);
        // Only the first big image's URL is checked; if it is empty, the whole banner is hidden
        // even when later entries have URLs.
        if (list1 == null || list1.size() == 0 || StringUtils.isEmpty(list1.get(0).getImageUrl())) {
            banner.setVisibility(View.GONE);
        } else {
            // Only the first image is loaded, and only to read its size. The banner's adapter,
            // indicator and click listener are attached inside this callback, so the banner stays
            // empty until that image has arrived.
            Glide.with(this).asBitmap().load(list1.get(0).getImageUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, Transition<? super Bitmap> transition) {//图片加载完触发回调
                    //按图片的宽高比设置banner高度
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    int screenWidth = ScreenUtils.getScreenWidth();
                    FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) banner.getLayoutParams(); //取控件banner当前的布局参数
                    // Height is the image's aspect ratio times the screen width minus 30dp. For
                    // example, a 750×300 image on a 1080px screen where 30dp is 90px gives 300/750
                    // × 990 = 396px. The float casts keep the ratio from truncating to 0.
                    linearParams.height = (int) ((float) height / (float) width * (screenWidth - ConvertUtils.dp2px(30f)));
                    linearParams.width = screenWidth;
                    banner.setLayoutParams(linearParams); //使设置好的布局参数应用到控件banner
                    // The 15dp right padding pairs with the 30dp subtracted above when computing
                    // the height.
                    banner.setPadding(0, 0, ConvertUtils.dp2px(15f), 0);
                    // The adapter receives the whole list1, while the height was computed from the
                    // first image only; later images are shown in that same box.
                    banner.setAdapter(new ImageAdapter2(list1, getContext()))
                            .addBannerLifecycleObserver(BookMainFragment.this.getActivity())//添加生命周期观察者
                            .setIndicator(new CircleIndicator(BookMainFragment.this.getActivity()));

                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int adapterPosition) {
                            // adapterPosition indexes list1 directly. An item with an empty
                            // type does nothing when clicked.
                            String type = list1.get(adapterPosition).getType();
                            String linkUrl = list1.get(adapterPosition).getLinkUrl();
                            if (!StringUtils.isEmpty(type)) {
                                Constant.openByActivity(getActivity(), type, linkUrl, "");
                            }
                        }
                    });
                }
            });
        }
        // As with the banner, only the first small image's URL decides whether the grid is shown.
        if (list2 == null || list2.size() == 0 || StringUtils.isEmpty(list2.get(0).getImageUrl())) {
            rv.setVisibility(View.GONE);
        } else {
            OneToMoreAdapter adapter = new OneToMoreAdapter(R.layout.item_one_to_more, list2);
            rv.setLayoutManager(new GridLayoutManager(getActivity(), spanNum));
            // Spacing of 1dp is applied between the spanNum columns.
            rv.addItemDecoration(new GridSpaceItemDecoration((spanNum), ConvertUtils.dp2px(1), ConvertUtils.dp2px(1)));
            rv.setAdapter(adapter);
            //防止滑动滑动冲突
            rv.setNestedScrollingEnabled(false);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Position indexes list2 directly; items with an empty type do nothing when
                    // clicked.
                    String type = list2.get(position).getType();
                    String linkUrl = list2.get(position).getLinkUrl();
                    if (!StringUtils.isEmpty(type)) {
                        Constant.openByActivity(getActivity(), type, linkUrl, "");
                    }
                }
            });
        }
        // Blocks are appended in the order initAd visits modules and ads. The block is added even
        // when both the banner and the grid are hidden.
        llAdd.addView(viewMore);
    }

    /**
     * 大横一排
     *
     * @param list1
     * @param title
     */
    private void addHorizontalBig(List<ListBean> list1, String title) {
        // Unlike addOneToMore, an empty or null list adds no block at all, title included.
        if (list1 == null || list1.size() == 0) {
            return;
        }
        // Passing llAdd with attach set to false keeps the root's XML layout attributes; the view
        // is attached later by addView.
        View viewHori = LayoutInflater.from(getContext()).inflate(R.layout.view_horizontal_list_big, llAdd, false);
        RecyclerView rv = (RecyclerView) viewHori.findViewById(R.id.rv);
        TextView tv = (TextView) viewHori.findViewById(R.id.tv);
        if (StringUtils.isEmpty(title)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(title);
        }
        HorizontalAdapter adapter = new HorizontalAdapter(R.layout.item_horizontal_big, list1);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // 设置RecyclerView 布局
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        //防止滑动滑动冲突
        rv.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Position indexes list1 directly; items with an empty type do nothing when
                // clicked.
                String type = list1.get(position).getType();
                String linkUrl = list1.get(position).getLinkUrl();
                if (!StringUtils.isEmpty(type)) {
                    Constant.openByActivity(getActivity(), type, linkUrl, "");
                }
            }
        });
        llAdd.addView(viewHori);
    }

}
