/*
 * Screen whose submit button calls Launch.start and then finishes every activity tracked by
 * ActivityManager. The back key is swallowed, so submit is the only control here that leaves the
 * screen.
 */
package yiqi.bazi.ui.book;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;

import selnovio.com.mylibrary.base.ActivityManager;

public class ChangePassActivity extends BaseActivity2 {

    /**
     * Starts the activity without any extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePassActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                break;
            case R.id.tv_submit:
                try {
                    // Launch.start runs before finishAllActivity, so the new screen is requested
                    // before the existing ones are closed. A failure in either call shows a short
                    // toast instead of crashing.
                    Launch.start(this);
                    ActivityManager.getInstance().finishAllActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("重启异常");
                }
                break;
        }
    }

    /**
     * Not calling super means the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected String setPageName() {
        // Returns an empty page name.
        return "";
    }
}
