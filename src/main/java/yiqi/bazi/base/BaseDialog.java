package yiqi.bazi.base;

import android.content.Context;

/**
 * The dialog template of widgets.dialog.BaseDialog for dialogs whose callers only answer the
 * confirm button: DialogCallBack.onCancel does nothing unless overridden.
 */
public abstract class BaseDialog extends yiqi.bazi.widgets.dialog.BaseDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public interface DialogCallBack extends yiqi.bazi.widgets.dialog.BaseDialog.DialogCallBack {
        @Override
        default void onCancel() {
        }
    }
}
