/*
 * Shows a paged list of articles with a header ad image. getData requests page pageIndex, ten
 * items at a time, through ApiHelper on an IO thread. parseData01 runs on the main thread, merges
 * the result into mList, marks each item read or unread from InfoDBManage, and loads the ad.
 * pageIndex starts at 1 and goes up after each successful load. An InformationEvent of type 0
 * resets it to 1 and reloads, which replaces the list. isRun keeps OnScrollListener from starting
 * a second request while one is pending. Tapping an item records it as read and opens it in an
 * in-app page or a web view.
 */
package yiqi.bazi.ui.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MainNewsAdapter;
import yiqi.bazi.ben.ArticleListBean;
import yiqi.bazi.ben.InfoBean;
import yiqi.bazi.ben.InformationEvent;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.InfoDBManage;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class MainInfoFragment01 extends Fragment {

    private MainNewsAdapter mAdapter;
    SmartRefreshLayout refresh_layout;
    private RecyclerView recyclerview;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The same list object is handed to MainNewsAdapter. Each change here must be followed by
     * notifyDataSetChanged before the rows update.
     */
    List<InfoBean> mList = new ArrayList<>();
    private ImageView ad_image;
    /**
     * The next page to request, counted from 1. Value 1 also tells parseData01 to clear the list
     * before adding items.
     */
    private int pageIndex = 1;
    /**
     * OnScrollListener only starts a load while this is true.
     */
    private boolean isData = true;
    /**
     * Set by OnScrollListener when it starts a load. Cleared in parseData01, onError and the
     * offline branch, so a later scroll can load again.
     */
    private boolean isRun;
    /**
     * Page and record totals copied from the latest response.
     */
    private int PageCount = 0, RecordCount = 0;
    /**
     * Holds the current request's subscription so onDestroy can dispose it.
     */
    Disposable d;

    public static final MainInfoFragment01 newInstance() {
        // 最新
        MainInfoFragment01 fragment = new MainInfoFragment01();
        return fragment;
    }

    public void MainInfoFragment01() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so InformationEvent reloads reach this
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.info_fragme01, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInfo(view);
        // The first load runs only after viewInfo, because parseData01 writes into mAdapter and
        // ad_image.
        getData();
    }

    private void viewInfo(View view) {
        //广告位置
        ad_image = (ImageView) ViewUtls.find(view, R.id.ad_image);
        //init
        int deviceWidth = UnitConverterUtils.getDeviceWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = ad_image.getLayoutParams();
        // The ad height is 46% of the screen width. For example, 1080 px gives (int) 496.8 = 496.
        layoutParams.height = (int) (deviceWidth * 0.46);
        ad_image.setLayoutParams(layoutParams);

        recyclerview = (RecyclerView) ViewUtls.find(view, R.id.my_recyclerview);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        mAdapter = new MainNewsAdapter(getActivity(), mList);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int currPosi, int Type) {
                // Only item type 0 is handled. Other types ignore the tap.
                if (Type == 0) {
                    final String articleId = mList.get(currPosi).getArticleId();
                    InfoDBManage dbManage = new InfoDBManage(getActivity());
                    // The id is stored only if it is not already saved, so repeat taps neither add
                    // duplicates nor refresh the list again.
                    boolean queryArticleId = dbManage.queryArticleId(articleId);
                    if (!queryArticleId) {
                        dbManage.addAticleId(articleId);
                        mList.get(currPosi).setRead(true);
                        mAdapter.notifyDataSetChanged();
                    }
                    dbManage.closeDb();
                    int jumpType = mList.get(currPosi).getJumpType();
                    String jumpLink = mList.get(currPosi).getJumpLink();
                    // Jump type 0 opens InformationText with the article id and fragment index 0.
                    // Any other value opens jumpLink in WebViewActivity, but only when the link is
                    // not empty.
                    if (jumpType == 0) {// 站内
                        Intent intent = new Intent(getActivity(), InformationText.class);
                        intent.putExtra("target_id", articleId );
                        intent.putExtra("fragmentIndex", 0);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
                    } else {// 站外
                        if (!StringUtils.isEmpty(jumpLink)) {
                            WebViewActivity.start(getContext(), jumpLink);
                        }
                    }
                }
            }
        });
        recyclerview.setAdapter(mAdapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 判断RecyclerView是否滚动到了底部
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Meant to be called by the scroll host. It starts a load only when none is pending and isData
     * allows it.
     */
    public void OnScrollListener() {
        if (!isRun && isData) {
            isRun = true;
            getData();
        }
    }

    /**
     * When offline, no request is made. A toast is shown and isRun is cleared so a later call can
     * retry.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            HashMap androidParams = ApiHelper.getAndroidParams(getContext());
            androidParams.put("pageIndex", pageIndex + "");
            androidParams.put("pageSize", "10");
            // An empty typeId asks for articles without a type filter.
            androidParams.put("typeId", "");

            ApiHelper.getAndroidApi().getArticleList(ApiHelper.encryptParams(androidParams)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    d = disposable;
                }
            }).subscribe(new StringObserver() {
                @Override
                protected void onSuccess(String response) {
                    parseData01(response);
                    // pageIndex goes up only after parsing. parseData01 therefore still sees the
                    // number of the page just loaded, and page 1 clears the old list first.
                    pageIndex++;
                }

                @Override
                protected void onError(String errorMsg) {
                    // pageIndex is left unchanged, so the next attempt requests the same page.
                    isRun = false;
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            isRun = false;
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    private void parseData01(String response) {
        // Cleared first, so even a null response lets the next scroll start a load.
        isRun = false;
        if (response == null) {
            return;
        }
        try {

            // On page 1 the response replaces the list instead of being appended. A reload after
            // an InformationEvent therefore starts fresh.
            if (pageIndex == 1 && mList.size() > 0) {
                mList.clear();
            }
            if (pageIndex == 1 && mList != null) {
                mList.clear();
            }
            ArticleListBean listBean = GsonUtils.fromJson(response, ArticleListBean.class);
            // A missing or empty listBase adds nothing, and the list keeps its current items.
            if (listBean != null && listBean.getListBase() != null && listBean.getListBase().size() > 0) {
                mList.addAll(listBean.getListBase());
            }
            //来判断文章是否已经被阅读
            InfoDBManage dbManager = new InfoDBManage(getContext());
            // Every item in the list is checked again, not only the new ones. Items marked read
            // from another screen then show as read after any load.
            for (InfoBean infoBean : mList) {
                boolean queryArticleId = dbManager.queryArticleId(infoBean.getArticleId());
                if (queryArticleId) {
                    infoBean.setRead(true);
                } else {
                    infoBean.setRead(false);
                }
            }
            dbManager.closeDb();
            if (listBean != null) {
                PageCount = listBean.getPageCount();
                RecordCount = listBean.getRecordCount();
            }
            mAdapter.notifyDataSetChanged();

            // The response is parsed a second time as raw JSON to get adBase. The list is already
            // refreshed by this point, so a response without adBase still shows its articles, and
            // the exception lands in the catch below.
            JSONObject object = new JSONObject(response);
            JSONObject adBase = object.optJSONObject("adBase");
            String type = adBase.optString("Type");
            String detail = adBase.optString("Detail");
            String image = adBase.optString("Image");
            // One placeholder image covers loading, an empty URI and a failed load. Images are
            // cached in memory and on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.mall_cbg)
                    .showImageForEmptyUri(R.mipmap.mall_cbg).showImageOnFail(R.mipmap.mall_cbg)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(image.toString(), ad_image, options);
            // Each load installs a new listener with that response's ad type and detail, replacing
            // the previous one.
            ad_image.setOnClickListener(new ImageOnClick(type, detail));
        } catch (Exception e) {
            e.printStackTrace();
            // Refreshes the rows so any list changes made before the failure are still displayed.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Captures one response's ad type and detail, so a tap acts on the ad that was shown with
     * them.
     */
    class ImageOnClick implements View.OnClickListener {
        private String Types;
        private String detail;

        ImageOnClick(String type, String detail) {
            Types = type;
            this.detail = detail;
        }

        @Override
        public void onClick(View v) {
            // Debug builds always open a fixed web page, whatever the ad type.
            if (AppUtils.isAppDebug()) {
                WebViewActivity.start(getContext(), "https://m.app.example/Topic/page_update/article_page.htm?233267");
            } else {
                // "News" treats detail as an article id for InformationText. "Link" treats detail
                // as a URL. Any other type does nothing.
                if ("News".equals(Types)) {
                    Intent intent = new Intent(getActivity(), InformationText.class);
                    intent.putExtra("target_id", detail);
                    intent.putExtra("fragmentIndex", 0);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
                } else if ("Link".equals(Types)) {
                    if (!StringUtils.isEmpty(detail)) {
                        WebViewActivity.start(getContext(), detail);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(InformationEvent event) {
        // Only type 0 triggers a reload. Resetting pageIndex to 1 makes parseData01 replace the
        // list instead of appending to it.
        if (event.getType() == 0) {
            pageIndex = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing the pending request stops its callbacks from touching the adapter and views
        // after the fragment is destroyed.
        if (d != null) {
            d.dispose();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
