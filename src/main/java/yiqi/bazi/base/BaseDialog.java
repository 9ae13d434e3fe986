package yiqi.bazi.base;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

/**
 * The dialog template of widgets.dialog.BaseDialog for dialogs whose callers only answer the
 * confirm button (DialogCallBack.onCancel does nothing unless overridden) and whose views are
 * bound by butterknife.
 */
public abstract class BaseDialog extends yiqi.bazi.widgets.dialog.BaseDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /** Binds the subclass's butterknife fields to the content, before setUi reads them. */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this, view);
    }

    public interface DialogCallBack extends yiqi.bazi.widgets.dialog.BaseDialog.DialogCallBack {
        @Override
        default void onCancel() {
        }
    }
}
