/*
 * Lists the user's collected articles and books. initData asks the view model for the list, and
 * the observer shows the empty-state text when it has no items, binding a new
 * ArticleBookListAdapter each time. onActivityResult reloads the list when a result for request
 * code 10086 carries isUpdateTag true; the article detail screen sets that extra after the user
 * toggles collection.
 */
package yiqi.bazi.ui.wenyuan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.utils.StatusBarUtil;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ActivityWenyuanBookCollectionBinding;
import yiqi.bazi.ui.wenyuan.adapter.ArticleBookListAdapter;
import yiqi.bazi.ui.wenyuan.vm.WenyuanBookCollectionVM;

public class WenyuanBookConllectionActivity extends MvvmActivity<ActivityWenyuanBookCollectionBinding, WenyuanBookCollectionVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wenyuan_book_collection;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    //父类的initData()-->之后
    @Override
    public void initData() {
        super.initData();

        //请求网络数据
        viewModel.collectionArticleList();

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // A null list changes nothing. Each non-null list replaces the adapter, so a reload
        // redraws from scratch.
        viewModel.bookConllectionListData.observe(this, result -> {
            if (result != null) {
                binding.emptyTextTv.setVisibility(result.size() == 0 ? View.VISIBLE : View.GONE);
                binding.bookCollectionRv.setAdapter(new ArticleBookListAdapter(WenyuanBookConllectionActivity.this, result));
            }

        });
    }

    @Override
    public String setName() {
        return null;
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarMode(this, true);

        binding.backBtn.setOnClickListener(v -> {
            finish();
        });

        // The layout manager is set in onCreate, before the observer first sets an adapter.
        binding.bookCollectionRv.setLayoutManager(new LinearLayoutManager(this));

    }

    //onActivityResult是在onResume方法之前执行
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 10086 is handled, and only when data is present with isUpdateTag true.
        // Results without data, such as a plain finish, do not reload.
        if (requestCode == 10086) {
            if (data != null) {
                Log.e("bookConllectionListData", requestCode + "  " + data.getBooleanExtra("isUpdateTag", false));

                if (data.getBooleanExtra("isUpdateTag", false)) {
                    viewModel.collectionArticleList();
                }
            }

        }
    }


}
