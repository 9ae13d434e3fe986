package yiqi.bazi.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseDialog;

/**
 * Asks whether a gift's lamp privilege should extend the member's lamp that is already lit. The
 * text comes from setDesc; continuing calls DialogCallBack.onSure, closing does nothing else.
 */
public class ContinLampDialog extends BaseDialog {
    CharSequence desc;

    public ContinLampDialog(Context context) {
        super(context);
    }

    public ContinLampDialog setDesc(CharSequence desc) {
        this.desc = desc;
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_contin_lamp;
    }

    @Override
    protected void setUi() {
        TextView tvDesc = findViewById(R.id.tv_desc);
        if (desc != null) {
            tvDesc.setText(desc);
        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
            }
        });
    }
}
