/*
 * Provides a template for callback dialogs. build() runs initView, which inflates the subclass
 * layout, forbids cancelling, sets the width and gravity, and finally calls the subclass's setUi
 * hook. The callback must be set before user interaction, because subclasses read the public
 * dialogCallBack field when clicked.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;

public abstract class BaseDialog extends Dialog {
    public DialogCallBack dialogCallBack;
    public Context context;

    public BaseDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public BaseDialog build() {
        initView();
        return this;
    }

    public BaseDialog setDialogCallback(DialogCallBack listener) {
        this.dialogCallBack = listener;
        return this;
    }

    /**
     * setUi runs last, so subclasses can rely on the content view already being set.
     */
    public void initView() {
        View view = View.inflate(context, setLayoutId(), null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.gravity = setGravity();

        setUi();
    }

    /**
     * Subclasses override this to change placement; the default centers the dialog.
     */
    protected int setGravity() {
        return Gravity.CENTER;
    }

    protected abstract void setUi();

    protected abstract int setLayoutId();


    public interface DialogCallBack {
        void onCancel();

        void onSure();
    }

    /**
     * Null or empty text becomes an empty string, which clears the view.
     */
    public void setText(TextView tv, String text) {
        tv.setText(StringUtils.isEmpty(text) ? "" : text);
    }

}
