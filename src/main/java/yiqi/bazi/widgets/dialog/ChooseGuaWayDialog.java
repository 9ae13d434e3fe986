/*
 * Shows a full-width, dimmed bottom sheet listing seven ways, each reporting a 1-based number
 * through DialogUtil's callback before the dialog dismisses. build inflates the layout via data
 * binding and makes the dialog cancelable by back or an outside touch. It stretches the root to
 * screen width, applies 0.8 dim at the bottom and then calls init to wire the close icon and the
 * options. The callback is read at click time, so it may be set after build.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogChooseGuaWayBinding;
import yiqi.bazi.utils.DialogUtil;

public class ChooseGuaWayDialog extends Dialog {
    Activity mActivity;
    DialogUtil.DialogCallBack dialogCallBack;

    public ChooseGuaWayDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
    }

    public ChooseGuaWayDialog build() {
        initView();
        return this;
    }

    public ChooseGuaWayDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        DialogChooseGuaWayBinding bind = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_choose_gua_way, null, false);
        setContentView(bind.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Params are read after setContentView, which attaches the root with layout params.
        ViewGroup.LayoutParams params = bind.getRoot().getLayoutParams();
        params.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        bind.getRoot().setLayoutParams(params);
        Window window = getWindow();
        window.setDimAmount(0.8f);
        window.setGravity(Gravity.BOTTOM);
        init(bind);
    }

    private void init(DialogChooseGuaWayBinding bind) {
        bind.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Array order maps to tags: tv1 sends 1 and tv7 sends 7.
        TextView[] tv = new TextView[]{bind.tv1, bind.tv2, bind.tv3, bind.tv4, bind.tv5, bind.tv6, bind.tv7};

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback a tap is ignored and the dialog stays open; otherwise the
                // callback runs before dismiss.
                if (dialogCallBack != null) {
                    // The string argument is always empty; only the tag identifies the chosen way.
                    dialogCallBack.onSure("", (Integer) v.getTag());
                    dismiss();
                }
            }
        };

        // tags are 1-based
        for (int i = 0; i < tv.length; i++) {
            tv[i].setTag(i+1);
            tv[i].setOnClickListener(onClickListener);
        }
    }

}
