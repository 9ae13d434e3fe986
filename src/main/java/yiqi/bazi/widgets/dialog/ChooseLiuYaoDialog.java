/*
 * Bottom-anchored dialog with four tappable rows, set up like the other bottom sheets. The
 * constructor applies the dialog style; build inflates the layout at full screen width, dims the
 * background, gives guaView1 and guaView3 type 1 and tags each row with its position. One shared
 * listener reads the tag, passes it to onSure with an empty string and then dismisses. The close
 * icon only dismisses.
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

/**
 * Bottom sheet with the four yao kinds for a manual line. A tap reports the 0-based index of the
 * kind through onSure("", index), which the caller maps onto its LiuYaoVo table, and closes the
 * dialog.
 */
public class ChooseLiuYaoDialog extends Dialog {
    Activity mActivity;
    DialogUtil.DialogCallBack dialogCallBack;

    public ChooseLiuYaoDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
    }

    public ChooseLiuYaoDialog build() {
        initView();
        return this;
    }

    public ChooseLiuYaoDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        DialogChooseLiuYaoBinding bind = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_choose_liu_yao, null, false);
        setContentView(bind.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ViewGroup.LayoutParams params = bind.getRoot().getLayoutParams();
        params.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        bind.getRoot().setLayoutParams(params);
        Window window = getWindow();
        window.setDimAmount(0.8f);
        window.setGravity(Gravity.BOTTOM);

        // Rows 1 and 3 draw the broken (yin) line, rows 2 and 4 the solid one.
        bind.guaView1.setGuaType(1);
        bind.guaView3.setGuaType(1);
        bind.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Array order fixes the reported index: ll1 gives 0 through ll4 gives 3. Reordering it
        // changes what the caller receives.
        LinearLayout[] rows = new LinearLayout[]{bind.ll1, bind.ll2, bind.ll3, bind.ll4};
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallBack != null) {
                    // The tag is the Integer boxed by the loop below and is read at click time, so
                    // it is set by then. The callback runs before dismiss here, the reverse of
                    // ChooseImgDialog.
                    dialogCallBack.onSure("", (Integer) v.getTag());
                }
                dismiss();
            }
        };
        for (int i = 0; i < rows.length; i++) {
            rows[i].setTag(i);
            rows[i].setOnClickListener(onClickListener);
        }
    }
}
