/*
 * Bottom-anchored dialog set up in two steps. The constructor applies the dialog style, and build
 * inflates the data-binding layout, stretches it to the screen width, dims the background and
 * wires the three buttons. Take and pick dismiss the dialog and call onSure with an empty string
 * and their index; close only dismisses. setDialogCallBack may come before or after build, because
 * the listeners read the field when clicked.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogChooseImgBinding;
import yiqi.bazi.utils.DialogUtil;

/**
 * Bottom sheet for picking a picture source. Taking a photo reports index 0, the album reports
 * index 1, both through DialogUtil.DialogCallBack.
 */
public class ChooseImgDialog extends Dialog {
    Activity mActivity;
    DialogUtil.DialogCallBack dialogCallBack;

    public ChooseImgDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
    }

    /**
     * Must run before show, or the dialog has no content. Calling it again inflates a new layout
     * that replaces the old one.
     */
    public ChooseImgDialog build() {
        initView();
        return this;
    }

    public ChooseImgDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        DialogChooseImgBinding bind = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_choose_img, null, false);
        setContentView(bind.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ViewGroup.LayoutParams params = bind.getRoot().getLayoutParams();
        // Width is set to the full screen width in pixels so the sheet spans the screen at the
        // bottom.
        params.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        bind.getRoot().setLayoutParams(params);
        getWindow().setDimAmount(0.8f);
        getWindow().setGravity(Gravity.BOTTOM);

        bind.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bind.tvTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(0);
            }
        });
        bind.tvPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(1);
            }
        });
    }

    private void choose(int type) {
        dismiss();
        // The dialog is dismissed first, and the callback is optional.
        if (dialogCallBack != null) {
            dialogCallBack.onSure("", type);
        }
    }
}
