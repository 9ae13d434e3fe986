package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogLiuYaoDescBinding;
import yiqi.bazi.utils.DialogUtil;

/**
 * Full-screen title and description dialog. Back and outside taps are disabled, but a tap on the
 * root layout or the close icon dismisses it.
 */
public class LiuYaoDescDialog extends Dialog {
    Activity mActivity;
    DialogUtil.DialogCallBack dialogCallBack;

    String title, desc;

    public LiuYaoDescDialog(Activity acitivty) {
        super(acitivty, R.style.MyDialog);
        mActivity = acitivty;
    }

    /**
     * Reads title and desc, so call setTitle and setDesc first.
     */
    public LiuYaoDescDialog build() {
        initView();
        return this;
    }

    public LiuYaoDescDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    public LiuYaoDescDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public LiuYaoDescDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    private void initView() {
        DialogLiuYaoDescBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_liu_yao_desc, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false); // Sets whether this dialog is canceled when touched outside the window's bounds. If setting to true, the dialog is set to be cancelable if not already set.
        setCancelable(false); // Sets whether this dialog is cancelable with the BACK key.
        // getLayoutParams() is only non-null once setContentView has attached the root.
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels; //Forces the width to be equal to the width of the device
        layoutParams.height = mActivity.getResources().getDisplayMetrics().heightPixels; //Forces the height to be equal to the height of the device
        binding.getRoot().setLayoutParams(layoutParams);
        getWindow().setDimAmount(0.8f); //Sets the dimming amount.
        getWindow().setGravity(Gravity.CENTER); //Sets the gravity of the dialog in its own window.

        init(binding);
    }

    private void init(final DialogLiuYaoDescBinding binding) {
        // With back and outside taps disabled, these two listeners are how the user closes the
        // dialog.
        binding.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A null title shows empty text.
        binding.tvTitle.setText(title);
        // desc is rendered as HTML. A null or empty desc leaves the layout's text in place.
        if (!StringUtils.isEmpty(desc)) {
            binding.tvDesc.setText(Html.fromHtml(desc));
        }

    }
}
