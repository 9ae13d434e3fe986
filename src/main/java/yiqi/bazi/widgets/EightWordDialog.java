/*
 * A two-button confirmation dialog built by chained setters followed by build. The setters only
 * store values. build inflates the layout, stretches it to the screen width, applies the stored
 * texts and wires both buttons, so changes made after build never reach the views. Show the dialog
 * only after build.
 */
package yiqi.bazi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;

/**
 * Two-button confirm dialog of the bazi library (delete a group, save the entered birth data).
 * Texts left unset keep the layout's defaults; set them before build().
 */
public class EightWordDialog extends Dialog {
    Context context;
    CharSequence desc;
    String leftText;
    String rightText;
    DialogCallBack dialogCallBack;

    public EightWordDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public EightWordDialog setDesc(CharSequence desc) {
        this.desc = desc;
        return this;
    }

    public EightWordDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public EightWordDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public EightWordDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    public EightWordDialog build() {
        View view = View.inflate(context, R.layout.dialog_eight_word, null);
        setContentView(view);
        // The layout params exist here because setContentView has just attached the view; their
        // width becomes the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        TextView tvDesc = view.findViewById(R.id.tv_desc);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        if (desc != null) {
            tvDesc.setText(desc);
        }
        // StringUtils.isEmpty treats null and "" alike, so either one keeps the button text from
        // the layout. desc, by contrast, is skipped only when null, so an empty desc clears that
        // text.
        if (!StringUtils.isEmpty(leftText)) {
            tvCancel.setText(leftText);
        }
        if (!StringUtils.isEmpty(rightText)) {
            tvSure.setText(rightText);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onSure runs, and the callback is optional; the
                // cancel button only dismisses.
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
            }
        });
        return this;
    }

    public interface DialogCallBack {
        void onSure();
    }
}
