/*
 * Lets the user look up a Chinese surname and opens a web page about it. Input is trimmed and
 * checked through the view model's searchBaiJiaXing. A non-null result is appended to a fixed page
 * URL and opened in XeiYiWebViewActivity; a null result shows a not-found toast. initData also
 * pushes a computed status bar height into the view model.
 */
package yiqi.bazi.ui.wenyuan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import me.goldze.mvvmhabit.base.MvvmActivity;

import yiqi.bazi.R;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.databinding.ActivityWenyuanBaijiaxingBinding;
import yiqi.bazi.ui.wenyuan.common.StatusBarUtil;
import yiqi.bazi.ui.wenyuan.vm.WenyuanBaiJiaXingVM;

import selnovio.com.mylibrary.urils.ToastUtil;

public class WenyuanBaiJiaXingActivity extends MvvmActivity<ActivityWenyuanBaijiaxingBinding, WenyuanBaiJiaXingVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wenyuan_baijiaxing;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    //父类的initData()-->之后
    @Override
    public void initData() {
        super.initData();

        String surname = viewModel.searchBaiJiaXing("李");

        viewModel.statuBarHeight.setValue(getStatusBarHeight());
    }


    /**
     * 获取状态栏高度（像素值）。
     */

    private int getStatusBarHeight() {
        // Estimated as 25dp rounded up to pixels plus a fixed 20. Example: at density 2.75,
        // ceil(68.75) is 69, so 89 is returned.
        float f = getResources().getDisplayMetrics().density;
        int h = (int) Math.ceil(25f * f);
        return 20 + h;
    }


    @Override
    protected boolean isStatusBar() {
        // The status bar here is handled in onCreate through this package's own StatusBarUtil.
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了当状态栏透明（背景深的活动）且不支持深色风格时做的兼容措施
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        binding.backBtn.setOnClickListener(v -> {
            finish();
        });

        binding.searchBtn.setOnClickListener(v -> {
            // Surrounding spaces are removed first, so input made only of spaces gets the
            // "请输入查询的姓氏" toast.
            String text = binding.etInput.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                String surname = viewModel.searchBaiJiaXing(text);
                // A null result from the view model means the surname was not found, and no page
                // is opened.
                if (surname != null) {
                    Intent intent = new Intent(this, XeiYiWebViewActivity.class);
                    intent.putExtra("backBar", true);
                    // The surname is appended to the query string as given, without URL encoding.
                    intent.putExtra("url_str", "https://m.fortune-app.example/Topic/yixuewenyuan/baijiaxing.aspx?surName=" + surname);
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast("没有找到该姓氏！");
                }
            } else {
                ToastUtil.showShortToast("请输入查询的姓氏！");
            }
        });

    }

    @Override
    public String setName() {
        return null;
    }
}
