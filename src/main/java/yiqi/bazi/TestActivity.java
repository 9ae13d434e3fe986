/*
 * Whenever initView runs, this screen immediately opens WenyuanLoginActivity on top of itself.
 * Beyond that it supplies only a layout and a null page name.
 */
package yiqi.bazi;

import android.content.Intent;

import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.ui.wenyuan.WenyuanLoginActivity;

public class TestActivity extends BaseActivity2 {
    @Override
    protected String setPageName() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_launch_test;
    }

    @Override
    protected void initView() {
        Intent i = new Intent(this, WenyuanLoginActivity.class);
        startActivity(i);
    }

}
