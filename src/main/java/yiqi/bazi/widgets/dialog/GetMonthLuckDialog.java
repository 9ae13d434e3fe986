/*
 * Dialog with its own one-method callback interface. build inflates the layout from the stored
 * context, sets centre gravity and attaches two listeners: submit dismisses and then calls onSure
 * if a callback is set, and close only dismisses. The callback is read at click time, so it may be
 * set after build.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import yiqi.bazi.R;

/**
 * Centred dialog telling the user a month-luck draw has been earned, with a submit button and a
 * close icon. Call the setters, then build() once, before show().
 */
public class GetMonthLuckDialog extends Dialog {

    Context context;
    DialogCallBack dialogCallBack;

    public GetMonthLuckDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public GetMonthLuckDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    public GetMonthLuckDialog build() {
        View view = View.inflate(context, R.layout.dialog_get_luck_month, null);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * Local to this dialog, separate from DialogUtil.DialogCallBack. onSure takes no arguments.
     */
    public interface DialogCallBack {
        void onSure();
    }
}
