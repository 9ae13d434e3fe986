/*
 * Shows a paged article list fetched from "/ArticleListSelectAll202101" with typeId 20 and ten
 * items per page. The pageIndex field is shared by the refresh and load-more listeners, request
 * and loadFailed. Refresh resets it to 1 and replaces the list, load-more raises it and appends,
 * and a failure steps it back. initView calls initAdapter before request because the request
 * callbacks use mAdapter and refreshLayout.
 */
package yiqi.bazi.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.ben.ArticleBean;
import yiqi.bazi.ui.book.adapter.ArticleAdapter;
import yiqi.bazi.ui.information.InformationText;
import yiqi.bazi.utils.FastJsonUtils;

import selnovio.com.mylibrary.net.RequestManger;

public class CultureFragment extends BaseFragment {
    /**
     * Null until initAdapter runs; request's callbacks rely on it being set.
     */
    ArticleAdapter mAdapter = null;

    public static CultureFragment newInstance() {
        Bundle args = new Bundle();
        CultureFragment fragment = new CultureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_culture;
    }

    @Override
    protected void initView() {
        initAdapter();
        request();
    }

    @Override
    protected void lazyLoadData() {
    }

    private void initAdapter() {
        // Starts with no data; the first response fills it through setNewData.
        mAdapter = new ArticleAdapter(R.layout.info_list_item, null);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        //防止滑动滑动冲突
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from the adapter's current data, so the position matches what is
                // on screen after appends.
                String id = mAdapter.getData().get(position).getArticleId();
                Intent intent = new Intent(getActivity(), InformationText.class);
                intent.putExtra("target_id", id);
                intent.putExtra("fragmentIndex", "6");
                intent.putExtra("showComment", false);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_sotpt);

            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onResponse replace the list instead of appending to it.
                pageIndex = 1;
                request();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before requesting; if the request fails, loadFailed lowers it
                // back.
                pageIndex++;
                request();
            }
        });
    }

    private void request() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("typeId", "20");
        // Pages are numbered from 1, matching the pageIndex == 1 check in onResponse.
        paramsMap.put("pageIndex", String.valueOf(pageIndex));
        paramsMap.put("pageSize", "10");
        // The progress indicator is hidden at the start of both callbacks.
        showProgress();
        RequestManger.requestAndroid(getActivity(), "/ArticleListSelectAll202101", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgress();
                        // loadFailed runs before dealFail, so the page counter and gestures are
                        // settled first.
                        loadFailed();
                        RequestManger.dealFail(call, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            hideProgress();
                            // Any parse failure from here on is printed and finishes both gestures
                            // as failed. The list keeps its previous content.
                            String result = RequestManger.dealAndroidServiceSuccess(response);
                            LogUtils.e("response:" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            List<ArticleBean> articleBeans = FastJsonUtils.toList(jsonObject.getString("listBase"), ArticleBean.class);
                            // Example: after two successful loads there are 20 items and pageIndex
                            // is 2. A third load appends here, while a refresh resets to 1 and
                            // replaces all of them.
                            if (1 == pageIndex) {
                                mAdapter.setNewData(articleBeans);
                            } else {
                                mAdapter.addData(articleBeans);
                            }
                            // Both gestures are finished because this callback cannot tell which
                            // one started the request.
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishRefresh(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadFailed();
                        }
                    }
                });
    }

    /**
     * A failed request steps back the page a load-more asked for and finishes both gestures as
     * failed.
     */
    private void loadFailed() {
        // The guard keeps a failed refresh at page 1. Example: a failed load-more moves pageIndex
        // from 3 back to 2, so the next attempt asks for page 3 again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
    }

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts at 1, the first page the server is asked for.
     */
    private int pageIndex = 1;

}
