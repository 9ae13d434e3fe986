/*
 * Drives a dream lookup screen: each edit of the input box runs viewModel.searchDream on the
 * trimmed text and shows the returned rows in a list. Picking a row stores its wordId and word in
 * the view model. The search button opens a detail web page only when wordId is set, and that
 * holds only while the box still matches a picked word. initData seeds a first search and the
 * status bar height, and onCreate wires the back button, list, text watcher and search button.
 */
package yiqi.bazi.ui.wenyuan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.MvvmActivity;

import yiqi.bazi.R;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.databinding.ActivityWenyuanDreamAnalysisBinding;
import yiqi.bazi.ui.wenyuan.adapter.SearchItemListAdapter;
import yiqi.bazi.ui.wenyuan.common.StatusBarUtil;
import yiqi.bazi.ui.wenyuan.vm.WenyuanDreamAnalysisVM;

import selnovio.com.mylibrary.urils.ToastUtil;

public class WenyuanDreamAnalysisActivity extends MvvmActivity<ActivityWenyuanDreamAnalysisBinding, WenyuanDreamAnalysisVM> {
    /**
     * Built in the constructor with an empty list, so it already exists when onCreate attaches its
     * click listener and sets it on the RecyclerView; setResultList later replaces its rows.
     */
    private SearchItemListAdapter searchItemListAdapter;

    public WenyuanDreamAnalysisActivity() {
        searchItemListAdapter = new SearchItemListAdapter(new ArrayList<>());
    }

    @Override
    public void initData() {
        super.initData();
        //☟默认搜索女朋友☟
        viewModel.searchDream("女朋友");
        //statuBar
        viewModel.statuBarHeight.setValue(getStatusBarHeight());
    }

    private int getStatusBarHeight() {
        // Pixel estimate of 25 dp rounded up plus 20 px, e.g. density 2.0 gives ceil(50)+20 = 70
        // and density 3.0 gives 75+20 = 95.
        return (int) (Math.ceil(25 * getResources().getDisplayMetrics().density) + 20);
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wenyuan_dream_analysis;
    }

    @Override
    public String setName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置statu bar 状态
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        //返回键
        binding.backBtn.setOnClickListener(v -> {
            finish();
        });

        //设置搜索结果列表
        binding.searchRv.setLayoutManager(new LinearLayoutManager(this));
        // Order matters here. word and wordId are stored before setText, because setText fires
        // onTextChanged, which keeps them only if the new text equals the stored word. The list is
        // hidden afterwards because that same callback shows it again when results exist.
        searchItemListAdapter.setSearchItemOnClickListener((wordId, word) -> {
            viewModel.wordId.setValue(wordId);
            viewModel.word.setValue(word);
            binding.etInput.setText(viewModel.word.getValue());
            // Puts the cursor after the last character of the chosen word.
            binding.etInput.setSelection(viewModel.word.getValue().length());
            binding.searchResultLayout.setVisibility(View.GONE);
        });
        binding.searchRv.setAdapter(searchItemListAdapter);
        binding.searchResultLayout.setVisibility(View.GONE);
        //输入框
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole box text, trimmed, rather than the changed range, so typing "女 "
                // searches for "女".
                String input = binding.etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    List<List<String>> resultList = viewModel.searchDream(input);
                    // When the new input differs from the word chosen earlier, that wordId and word
                    // are cleared.
                    if (!TextUtils.equals(input, viewModel.word.getValue())) {
                        viewModel.wordId.setValue(null);
                        viewModel.word.setValue(null);
                    }
                    // Non-empty results replace the adapter rows and show the list, and the input
                    // is passed along with them.
                    if (resultList.size() > 0) {
                        searchItemListAdapter.setResultList(resultList, input);
                        binding.searchResultLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.searchResultLayout.setVisibility(View.GONE);
                        //未命中内容
                        viewModel.wordId.setValue(null);
                        viewModel.word.setValue(null);
                    }
                } else {
                    binding.searchResultLayout.setVisibility(View.GONE);
                    //未命中内容
                    viewModel.wordId.setValue(null);
                    viewModel.word.setValue(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //开始搜索按钮
        binding.searchBtn.setOnClickListener(v -> {
            // Checks the untrimmed text, so an all-space entry passes this test and then gets the
            // not-found toast, because the watcher cleared wordId for the empty trimmed input.
            if (!TextUtils.isEmpty(binding.etInput.getText().toString())) {
                if (viewModel.wordId.getValue() != null) {
                    Intent intent = new Intent(WenyuanDreamAnalysisActivity.this, XeiYiWebViewActivity.class);
                    intent.putExtra("backBar", true);
                    // The chosen word and its id go into the query string of the detail page
                    // opened in the web view.
                    intent.putExtra("url_str", "https://m.dreamsite.example/Topic/yixuewenyuan/dream_detail.aspx?DreamTitle=" + viewModel.word.getValue() + "&DreamId=" + viewModel.wordId.getValue());
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast("没有找到对应梦境！");
                }
            } else {
                ToastUtil.showShortToast("请输入查询的梦境！");
            }
        });
    }
}
