/*
 * A bottom sheet with two mutually exclusive rows and a confirm button. setDesc and setUse are
 * stored first, and build() inflates the layout, wires the rows and paints the initial selection
 * from use. Row taps only flip use and repaint both icons through setChecked. Confirm dismisses
 * the sheet and then passes the final value to the callback, while the close icon dismisses
 * without any callback.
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
 * Asks whether luck beans (吉祥豆) should be used to cover part of a credit price. The two rows
 * show "use" and "don't use"; confirm reports the chosen state through DialogCallBack.onSure.
 * Call the setters, then build() once, before show().
 */
public class UseBeanDialog extends Dialog {

    Context context;
    DialogCallBack dialogCallBack;
    CharSequence desc;
    /**
     * The current selection. It is seeded by setUse, changed by row taps and read on confirm.
     */
    boolean use;
    /**
     * These stay null until build() looks them up, so setChecked must not run before build().
     */
    ImageView ivUse, ivNotUse;

    public UseBeanDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    /** The deduction text, e.g. "消耗10吉祥豆，抵扣10积分". */
    public UseBeanDialog setDesc(CharSequence desc) {
        this.desc = desc;
        return this;
    }

    /** The current choice, so the dialog opens with it selected. */
    public UseBeanDialog setUse(boolean use) {
        this.use = use;
        return this;
    }

    public UseBeanDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    public UseBeanDialog build() {
        View view = View.inflate(context, R.layout.dialog_use_bean, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // Unlike the other dialogs, the edited attributes are written back with setAttributes,
        // giving a full-width sheet at the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        TextView tvDesc = view.findViewById(R.id.tv_desc);
        ivUse = view.findViewById(R.id.iv_use);
        ivNotUse = view.findViewById(R.id.iv_not_use);
        if (desc != null) {
            tvDesc.setText(desc);
        }
        view.findViewById(R.id.ll_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a row does not report anything. Only the confirm button does.
                use = true;
                setChecked();
            }
        });
        view.findViewById(R.id.ll_not_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                use = false;
                setChecked();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports nothing, even if the rows were changed.
                dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the callback, so the callback sees it already
                // closing.
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onSure(use);
                }
            }
        });
        // Paints the initial selection from the value given to setUse, or false if it was never
        // called.
        setChecked();
        return this;
    }

    /**
     * Exactly one of the two icons shows as selected at any time.
     */
    private void setChecked() {
        ivUse.setImageResource(use ? R.mipmap.bt_selected : R.mipmap.bt_unselected);
        ivNotUse.setImageResource(use ? R.mipmap.bt_unselected : R.mipmap.bt_selected);
    }

    public interface DialogCallBack {
        void onSure(boolean isUse);
    }
}
