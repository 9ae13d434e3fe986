/*
 * Searches articles by keyword and, until results arrive, shows hot words, recommended articles
 * and past searches. At setup the views are built, the comma-joined history is read from shared
 * preferences, and one recommendation request fills both the hot-word grid and the recommended
 * list. A search from the button, a history row or a hot word resets pageIndex to 1 and calls
 * searchData. parseData appends each reply to infoArray and advances pageIndex, and scrolling the
 * results to the bottom requests the next page. The isRun flag stops a new search from starting
 * while one is pending.
 */
package yiqi.bazi.ui.information;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;

import org.apache.http.NameValuePair;

import yiqi.bazi.R;
import yiqi.bazi.adapter.HotWordAdapter;
import yiqi.bazi.adapter.InfoAdapter;
import yiqi.bazi.adapter.SearchAdapter;
import yiqi.bazi.ben.ArticleListBean;
import yiqi.bazi.ben.InfoBean;
import yiqi.bazi.ben.ListBean;
import yiqi.bazi.common.WebViewActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 搜索文章信息
 */
public class InfoSearch extends BaseActivity implements View.OnClickListener {
    private ImageView info_srarch_return;
    private EditText info_srarch_edit;
    private Button info_srarch_but;
    private LinearLayout search_layout1;
    private RecyclerView hotWord_RecyclerView;
    private RecyclerView recommend_RecyclerView;
    private RelativeLayout search_layout2;
    private ListView info_srarch_list01;
    private RecyclerView info_srarch_list02;
    private SearchAdapter adapter;
    private HotWordAdapter hAdapter;
    private InfoAdapter iAdapter;
    private InfoAdapter adapter02;
    private InputMethodManager imm;
    /**
     * Filled from the comma-split hotWords field of the recommendation reply. It is passed to the
     * hot-word adapter at setup and afterwards only changed in place, followed by
     * notifyDataSetChanged.
     */
    private List<String> hotWordList = new ArrayList<String>();
    List<InfoBean> recommendList = new ArrayList<>();
    /**
     * Past keywords, newest first, plus one trailing entry that the row click treats as clearing
     * the history. For example, two saved terms give size 3, and position 2 is the clear row.
     */
    private ArrayList<String> searchArray = new ArrayList<String>();
    /**
     * Keyword of the current search. Later pages requested from the scroll listener reuse it, so
     * it must stay set to the query whose results are showing.
     */
    private String srarch_str = "";
    /**
     * Search results from all loaded pages, passed to adapter02. It is cleared for page 1 and
     * appended to for each later page.
     */
    private List<InfoBean> infoArray = new ArrayList<InfoBean>();
    /**
     * Number of the next page to request, starting at 1. parseData increments it after each reply,
     * and a value of 1 makes both parse methods clear their lists first.
     */
    int pageIndex = 1;
    private LinearLayoutManager mLinearLayoutManager;
    SharedPreferences share;
    /**
     * Total pages and records from the last search reply. PageCount bounds paging, and RecordCount
     * above 0 switches the view to the results list.
     */
    int PageCount;
    int RecordCount;
    int lastVisibleItem;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // Views must be bound first. setSearchHistoryData sets an adapter on info_srarch_list01,
        // and getData fills adapters that setView creates.
        setContentView(R.layout.info_search);
        MobclickAgent.onEvent(this,"OpenInfoSearch");
        setTitleContent("搜索",8,8);
        setView();
        setSearchHistoryData();
        getData();
    }

    private void setView() {
        info_srarch_return = (ImageView) findViewById(R.id.activity_return01);
        info_srarch_edit = (EditText) findViewById(R.id.info_srarch_edit);
        info_srarch_but = (Button) findViewById(R.id.info_srarch_but);
        search_layout1 = (LinearLayout) findViewById(R.id.search_layout1);
        hotWord_RecyclerView = (RecyclerView) findViewById(R.id.hotWord_RecyclerView);
        recommend_RecyclerView = (RecyclerView) findViewById(R.id.recommend_RecyclerView);
        search_layout2 = (RelativeLayout) findViewById(R.id.search_layout2);
        info_srarch_list01 = (ListView) findViewById(R.id.info_srarch_list01);
        info_srarch_list02 = (RecyclerView) findViewById(R.id.info_srarch_list02);

        //设置热词信息
        hotWordInfo();
        //设置推荐信息
        recommendInfo();
        //设置搜索结果列表
        searchListInfo();
        // Picking a history keyword runs a fresh page-1 search. setText also fires the text
        // watcher, which shows the history list until parseData switches to the results.
        info_srarch_list01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // 最后一项为清除历史记录，其余为查询数据
                if (position == searchArray.size() - 1) {
                    removeScarchData();
                } else {
                    pageIndex = 1;
                    srarch_str = searchArray.get(position);
                    info_srarch_edit.setText(srarch_str);
                    if (!isRun) {
                        isRun = true;
                        searchData(srarch_str);
                    }
                    // imm is assigned further below, but this listener only reads it on a click,
                    // after setView has finished. Any view's window token can close the keyboard.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(info_srarch_return.getWindowToken(), 0);
                    }
                }

            }
        });
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        info_srarch_return.setOnClickListener(this);
        info_srarch_but.setOnClickListener(this);
        // 输入内容变化时切换显示
        info_srarch_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even spaces, shows the search button and the history list
                // and hides the results. Clearing the text hides the button and search_layout2.
                String inuput_str = info_srarch_edit.getText().toString();
                if (inuput_str != null && inuput_str.length() > 0) {
                    info_srarch_but.setVisibility(View.VISIBLE);
                    search_layout2.setVisibility(View.VISIBLE);
                    info_srarch_list01.setVisibility(View.VISIBLE);
                    info_srarch_list02.setVisibility(View.GONE);
                } else {
                    info_srarch_but.setVisibility(View.GONE);
                    search_layout2.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /******************                热词信息                ******************/
    private void hotWordInfo() {
        // Hot words are laid out five per row.
        hotWord_RecyclerView.setLayoutManager(new GridLayoutManager(InfoSearch.this, 5));
        hAdapter = new HotWordAdapter(InfoSearch.this, hotWordList);
        hotWord_RecyclerView.setAdapter(hAdapter);
        hAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // Only taps on the hot_word view search. The tapped word becomes the keyword for
                // page 1, and unlike the button it is not saved to history.
                if (view.getId() == R.id.hot_word) {
                    pageIndex = 1;
                    srarch_str = hotWordList.get(position);
                    info_srarch_edit.setText(srarch_str);
                    if (!isRun) {
                        isRun = true;
                        searchData(srarch_str);
                    }
                }
            }
        });
        hotWord_RecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /******************                推荐阅读信息                ******************/
    private void recommendInfo() {
        recommend_RecyclerView.setLayoutManager(new LinearLayoutManager(InfoSearch.this));
        iAdapter = new InfoAdapter(InfoSearch.this, recommendList);
        iAdapter.changeMoreStatus(-1);
        iAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // Each recommended item opens according to its jump type, either as a native
                // article by id or as a web link.
                String target_id = recommendList.get(position).getArticleId();
                int jumpType = recommendList.get(position).getJumpType();
                String jumpLink = recommendList.get(position).getJumpLink();

                openInformation(target_id,jumpType,jumpLink);
            }
        });
        recommend_RecyclerView.setAdapter(iAdapter);
        recommend_RecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /******************                搜索列表信息                ******************/
    private void searchListInfo() {
        mLinearLayoutManager = new LinearLayoutManager(InfoSearch.this);
        info_srarch_list02.setLayoutManager(mLinearLayoutManager);
        //创建adapter并且设置
        adapter02 = new InfoAdapter(InfoSearch.this, infoArray);
        adapter02.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                String target_id = infoArray.get(position).getArticleId();
                int jumpType = infoArray.get(position).getJumpType();
                String jumpLink = infoArray.get(position).getJumpLink();

                openInformation(target_id,jumpType,jumpLink);
            }
        });
        //加载更多
        info_srarch_list02.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //如果滚动到底
                if (isSlideToBottom(recyclerView)) {
                    // Loads the next page only while pages remain and no request is pending. For
                    // example, with PageCount 3 the third reply leaves pageIndex at 4, so further
                    // scrolls do nothing.
                    if (pageIndex <= PageCount && !isRun) {
                        //设置状态改为正在加载
                        adapter02.changeMoreStatus(1);
                        adapter02.notifyDataSetChanged();
                        //请求数据
                        isRun = true;
                        searchData(srarch_str);
                    }
                }
            }
        });
        info_srarch_list02.setAdapter(adapter02);
        info_srarch_list02.setItemAnimator(new DefaultItemAnimator());
    }

    //是否滚动到底部
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        // The bottom counts as reached when the visible extent plus the scroll offset covers the
        // full range, for example 800 + 1200 >= 2000. Content shorter than the view also counts as
        // being at the bottom.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01: // 返回
                onBackPressed();
                break;
            case R.id.info_srarch_but: // 搜索
                searchInfo();
                break;
        }
    }

    private void getData() {
        // Requests the recommended articles and hot words once at setup. The progress indicator is
        // hidden on success, on error and when offline, and the disposable goes to addSubscribe as
        // soon as the request subscribes.
        if (CheckNet.isNetworkConnected(this)) {
            HashMap<String, String> map = ApiHelper.getSoftParams(this);
            setProgressVisibility(View.VISIBLE);
            ApiHelper.getSoftApi().getArticleRecommend(map)
                    .subscribeOn(Schedulers.io())//请求发生在IO线程
                    .observeOn(AndroidSchedulers.mainThread())//回调发生在主线程
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            addSubscribe(disposable);
                        }
                    }).subscribe(new StringObserver() {
                @Override
                protected void onSuccess(String str) {
                    //请求数据成功后的处理，成功结果为str
                    setProgressVisibility(View.GONE);
                    recommendParseData(str);
                }

                @Override
                protected void onError(String errorMsg) {
                    //回调失败后的错误信息
                    setProgressVisibility(View.GONE);
                }
            });
        } else {
            setProgressVisibility(View.GONE);
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the reply as a ListBean of InfoBean. Any exception in the block is printed and skips
     * the adapter notifications, but the progress indicator is still hidden after the catch.
     */
    private void recommendParseData(String data) {
        if (data == null) return;
        try {
            if (pageIndex == 1) {
                //第一页清空数据
                if (recommendList != null)
                    recommendList.clear();
            }

            ListBean<InfoBean> listBean = GsonUtils.fromJson(data, new TypeToken<ListBean<InfoBean>>() {
            }.getType());

            if (listBean != null) {
                if (listBean.getList() != null && listBean.getList().size() > 0) {
                    recommendList.addAll(listBean.getList());
                }
            }

//          热词
            if (listBean != null) {
                // Hot words arrive as one comma-separated string, so "a,b,c" gives three grid
                // cells. The old words are cleared first so that a repeated call does not
                // duplicate them.
                hotWordList.clear();
                String hotWords = listBean.getHotWords();
                String[] strings = hotWords.split(",");
                for (int i = 0; i < strings.length; i++) {
                    hotWordList.add(strings[i]);
                }
            }

            hAdapter.notifyDataSetChanged();
            iAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setProgressVisibility(View.GONE);
    }

    private void searchInfo() {
        // 如果输入的是空字符串或空格查询
        srarch_str = info_srarch_edit.getText().toString();
        if (null != srarch_str && !"".equals(srarch_str.trim())) {
            // Saving also rebuilds the history list at once, with this keyword first.
            addSearchDataHistory(srarch_str);
            // Old results are cleared immediately so they do not stay visible while the new first
            // page loads.
            if (infoArray.size() > 0) {
                infoArray.removeAll(infoArray);
                adapter02.notifyDataSetChanged();
            }
            pageIndex = 1;
            if (!isRun) {
                isRun = true;
                searchData(srarch_str);
            }
        }

        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(info_srarch_return.getWindowToken(), 0);
        }
    }

    // 获取本地存放的信息
    private void setSearchHistoryData() {
        // searchArray is rebuilt from scratch on each call, so reloading after a save does not
        // duplicate entries.
        if (searchArray.size() > 0) {
            searchArray.removeAll(searchArray);
        }
        share = getSharedPreferences("searchArray", Context.MODE_PRIVATE);
        String array_str = share.getString("items", null);
        // When no history is stored, nothing is added and no adapter is set.
        if (null != array_str && !"".equals(array_str.trim())) {
            if (array_str.contains(",")) {
                // Entries are split on commas, so the stored value "c,b,a" yields c, b and a,
                // followed by the clear row.
                String[] by = array_str.split("\\,");
                for (int i = 0; i < by.length; i++) {
                    searchArray.add(by[i]);
                }
            } else {
                searchArray.add(array_str);
            }
            if (searchArray.size() > 0) {
                searchArray.add("清除历史记录");
            }
            adapter = new SearchAdapter(this, searchArray);
            info_srarch_list01.setAdapter(adapter);
        }
    }

    /**
     * 删除搜索历史记录
     */
    protected void removeScarchData() {
        // Removes the stored history and empties searchArray, including the clear row, then
        // refreshes the adapter so the history list shows nothing.
        share = getSharedPreferences("searchArray", Context.MODE_PRIVATE);
        share.edit().remove("items").commit();

        if (searchArray.size() > 0) {
            searchArray.removeAll(searchArray);
        }

        adapter.notifyDataSetChanged();
    }

    // 将查询的数据加入到查询数据中
    protected void addSearchDataHistory(String search_str) {
        // Prepends the keyword to the stored comma-joined string, so "b,a" plus "c" becomes
        // "c,b,a". A repeated keyword is added again rather than moved, and commit writes before
        // the list is reloaded.
        share = getSharedPreferences("searchArray", Context.MODE_PRIVATE);
        String array_str = share.getString("items", "");
        if (array_str != null && !"".equals(array_str)) {
            search_str = search_str + "," + array_str;
        }

        share.edit().putString("items", search_str).commit();
        setSearchHistoryData();
    }

    /**
     * True while a search request is pending. Callers set it before calling searchData, and
     * searchData clears it on success, on error and when offline.
     */
    private boolean isRun;

    protected void searchData(final String srarch_str) {
        // Sends one request for a page of 10 items, using the current pageIndex and an empty
        // typeId. The reply reaches parseData on the main thread.
        if (CheckNet.isNetworkConnected(this)) {
            HashMap<String, String> map = ApiHelper.getSoftParams(this);
            map.put("pageIndex", pageIndex + "");
            map.put("keyword", srarch_str);
            map.put("pageSize", "10");
            map.put("typeId", "");
            ApiHelper.getSoftApi().getArticleSearch(map)
                    .subscribeOn(Schedulers.io())//请求发生在IO线程
                    .observeOn(AndroidSchedulers.mainThread())//回调发生在主线程
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            addSubscribe(disposable);
                        }
                    }).subscribe(new StringObserver() {
                @Override
                protected void onSuccess(String str) {
                    //请求数据结果为str
                    isRun = false;
                    parseData(str);
                }

                @Override
                protected void onError(String errorMsg) {
                    isRun = false;
                }
            });
        } else {
            isRun = false;
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    class SearchDataRun implements Runnable {
        private List<NameValuePair> params;

        SearchDataRun(List<NameValuePair> params) {
            this.params = params;
        }

        public void run() {
            while (isRun == true) {
                String data = SharedWebServerData.GetIosWebData("ArticleListSelectAllBySearch202208", params);

                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", data);
                msg.setData(b);
                msg.what = 0;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    if (isRun == false) {
                        isRun = true;
                        searchData(srarch_str);
                    }
                    break;
            }
            return false;
        }
    });

    protected void parseData(String data) {
        if (data == null) return;
        // Order matters: page 1 is cleared before the reply is appended, and pageIndex is
        // incremented only afterwards. An exception while parsing JSON leaves pageIndex unchanged.
        try {
            if (pageIndex == 1) {
                //第一页清空数据
                if (infoArray != null)
                    infoArray.clear();
            }

            ArticleListBean listBean = GsonUtils.fromJson(data, ArticleListBean.class);

            if (listBean != null) {
                if (listBean.getListBase() != null && listBean.getListBase().size() > 0) {
                    infoArray.addAll(listBean.getListBase());
                }
            }

            if (listBean != null) {
                PageCount = listBean.getPageCount();
                RecordCount = listBean.getRecordCount();
            }
            pageIndex++;

            adapter02.notifyDataSetChanged();
            // With zero records the history list stays shown, and the results list is not brought
            // up.
            if (RecordCount > 0) {
                info_srarch_list01.setVisibility(View.GONE);
                info_srarch_list02.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    private void openInformation(String target_id,int type,String url) {
        // Type 0 opens the native article screen by id with a slide transition. Any other type
        // opens the link in WebViewActivity, and nothing happens when the link is null or empty.
        if(type == 0){
            Intent i = new Intent(this, InformationText.class);
            i.putExtra("target_id", target_id);
            startActivity(i);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
        }else {
            if (!StringUtils.isEmpty(url)){
                WebViewActivity.start(this, url);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing is paired by name: onPageStart here and onPageEnd in onPause.
        MobclickAgent.onPageStart("OpenInfoSearch");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenInfoSearch");
        MobclickAgent.onPause(this);
    }

    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set right after the default back handling, then finish is called
        // explicitly.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }

}
