/*
 * Shows a book list. initData attaches an empty adapter, puts the status bar height into the view
 * model and asks it to load books, and the observer passes each non-null list from booksListData
 * to the adapter. onCreate styles the status bar and wires the back button.
 */
package yiqi.bazi.ui.wenyuan;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.MvvmActivity;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ActivityWenyuanLaozidaodeBooksBinding;
import yiqi.bazi.ui.wenyuan.adapter.LaoZiBooksListAdapter;
import yiqi.bazi.ui.wenyuan.common.StatusBarUtil;
import yiqi.bazi.ui.wenyuan.vm.WenyuanLaoZiDaoDeVM;

public class WenyuanLaoZiDaoDeActivity extends MvvmActivity<ActivityWenyuanLaozidaodeBooksBinding, WenyuanLaoZiDaoDeVM> {
    LaoZiBooksListAdapter laoZiBooksListAdapter;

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
    }

    @Override
    public void initData() {
        super.initData();
        laoZiBooksListAdapter = new LaoZiBooksListAdapter(this, new ArrayList<>());
        binding.laozidaodeBooksRv.setLayoutManager(new LinearLayoutManager(this));
        binding.laozidaodeBooksRv.setAdapter(laoZiBooksListAdapter);
        //statuBar
        viewModel.statuBarHeight.setValue(getStatusBarHeight());
        //获取数据
        viewModel.getBookListDicInfoByBooSign();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The callback uses laoZiBooksListAdapter, so it depends on initData having created the
        // adapter before booksListData emits; null lists are ignored and the old rows stay.
        viewModel.booksListData.observe(WenyuanLaoZiDaoDeActivity.this, wenyuanBooksDataBeans -> {
            if (wenyuanBooksDataBeans != null) {
                laoZiBooksListAdapter.setWenyuanBooksDataBeans(wenyuanBooksDataBeans);
            }
        });
    }

    private int getStatusBarHeight() {
        // Same pixel estimate as on the dream screen: 25 dp rounded up plus 20, e.g. 70 at density
        // 2.0.
        return (int) (Math.ceil(25 * getResources().getDisplayMetrics().density) + 20);
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wenyuan_laozidaode_books;
    }

    @Override
    public String setName() {
        return null;
    }
}
