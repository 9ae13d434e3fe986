/*
 * Shows a dialog that cannot be cancelled by an outside touch or the back key. Its layout id and
 * setUi hook are supplied to BaseDialog, and clicks reach onViewClicked through
 * ChangePassDialog_ViewBinding.
 */
package yiqi.bazi.widgets.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.base.BaseDialog;

import selnovio.com.mylibrary.base.ActivityManager;

public class ChangePassDialog extends BaseDialog {

    public ChangePassDialog(Context activity) {
        super(activity);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_change_pass;
    }

    @Override
    protected void setUi() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.tv_change, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Launch.start runs before finishAllActivity, so the new start is issued while
                // this context still exists. An exception in either call is caught, printed and
                // reported with a restart-error toast.
                try {
                    Launch.start(getContext());
                    ActivityManager.getInstance().finishAllActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("重启异常");
                }
                break;
            case R.id.tv_change:
                break;
        }
    }

}
