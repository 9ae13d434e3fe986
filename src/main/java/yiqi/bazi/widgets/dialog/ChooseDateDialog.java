/*
 * Shows a full-width, dimmed bottom sheet with four choices. Tapping one reports its index, 0 to
 * 3, through DialogUtil's callback and then dismisses. build inflates the layout through data
 * binding and makes the dialog cancelable by back or an outside touch. It then stretches the root
 * to screen width and calls init to wire the close icon and the options. The click listener reads
 * the callback field when tapped, so setDialogCallBack may come before or after build.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogChooseLiuYaoBinding;
import yiqi.bazi.utils.DialogUtil;

public class ChooseDateDialog extends Dialog {
    Activity mActivity;
    DialogUtil.DialogCallBack dialogCallBack;

    public ChooseDateDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
    }

    public ChooseDateDialog build() {
        initView();
        return this;
    }

    public ChooseDateDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        DialogChooseLiuYaoBinding bind = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_choose_date, null, false);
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

    private void init(DialogChooseLiuYaoBinding bind) {
        bind.guaView1.setGuaType(1);
        bind.guaView3.setGuaType(1);
        bind.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Array order sets each tag: ll1 reports 0 and ll4 reports 3.
        LinearLayout[] sName = new LinearLayout[]{bind.ll1, bind.ll2, bind.ll3, bind.ll4};

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback a tap does nothing and the dialog stays open; with one, the
                // callback runs before dismiss.
                if (dialogCallBack != null) {
                    // The string argument is always empty; the tag set in the loop below carries
                    // the choice.
                    dialogCallBack.onSure("", (Integer) v.getTag());
                    dismiss();
                }
            }
        };

        for (int i = 0; i < sName.length; i++) {
            sName[i].setTag(i);
            sName[i].setOnClickListener(onClickListener);
        }
    }

}
