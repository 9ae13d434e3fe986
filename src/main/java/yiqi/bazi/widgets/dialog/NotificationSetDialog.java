/*
 * Shows a full-width, centered dialog with a close icon and a confirm button. build inflates the
 * data-binding layout, attaches it and sizes the root to the screen width. It then dims the
 * background and wires both clicks, so it must be called before showing. Confirm reports index -1
 * with an empty string to the shared DialogUtil callback.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogNotificationSetBinding;
import yiqi.bazi.utils.DialogUtil;

public class NotificationSetDialog extends Dialog {
    Activity mActivity;
    DialogUtil.DialogCallBack dialogCallBack;

    public NotificationSetDialog(@NonNull Activity mContext) {
        super(mContext, R.style.MyDialog);
        this.mActivity = mContext;
    }

    public NotificationSetDialog build() {
        initView();
        return this;
    }

    public NotificationSetDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        DialogNotificationSetBinding dialogBuy = DataBindingUtil.inflate(
                mActivity.getLayoutInflater(), R.layout.dialog_notification_set, null, false);
        setContentView(dialogBuy.getRoot());
        setCanceledOnTouchOutside(true);//设置点击外部可否隐藏
        setCancelable(true);//设置按返回键是否能关闭
        // These params exist only because setContentView has just attached the root. Reading them
        // before that call would give none.
        ViewGroup.LayoutParams layoutParams = dialogBuy.getRoot().getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        dialogBuy.getRoot().setLayoutParams(layoutParams);
        // The background behind the dialog is dimmed to 0.8 on a 0 to 1 scale.
        getWindow().setDimAmount(0.8f);//        设置灰色区域的透明度
        getWindow().setGravity(Gravity.CENTER);
        init(dialogBuy);
    }

    private void init(DialogNotificationSetBinding dialogBuy) {

        dialogBuy.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogBuy.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss sits inside the null check, so with no callback set the confirm button
                // leaves the dialog open. Only the close icon, an outside tap or back then close
                // it.
                if (dialogCallBack != null) {
                    dialogCallBack.onSure("", -1);
                    dismiss();
                }

            }
        });
    }


}
