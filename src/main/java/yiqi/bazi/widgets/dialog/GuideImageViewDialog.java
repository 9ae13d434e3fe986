package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogIvGuideBinding;
import yiqi.bazi.utils.DialogUtil;

import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * Full-screen guide. Tapping the first image shows the second, tapping the second shows the third,
 * and tapping the third closes the dialog.
 */
public class GuideImageViewDialog extends Dialog {

    Activity mActivity;
    String url;
    int top2 = 0;
    DialogUtil.DialogCallBack dialogCallBack;

    public GuideImageViewDialog(Activity acitivty) {
        super(acitivty, R.style.MyDialog);
        mActivity = acitivty;
    }

    /**
     * Top margin for the second image, default 0. It is read in build(), so set it first.
     */
    public GuideImageViewDialog setTop2(int top2) {
        this.top2 = top2;
        return this;
    }

    public GuideImageViewDialog setUrl(String url) {
        this.url = url;
        return this;
    }


    public GuideImageViewDialog build() {
        initView();
        return this;
    }

    public GuideImageViewDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        DialogIvGuideBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_iv_guide, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true); // Sets whether this dialog is canceled when touched outside the window's bounds. If setting to true, the dialog is set to be cancelable if not already set.
        setCancelable(true); // Sets whether this dialog is cancelable with the BACK key.
        // getLayoutParams() is only non-null once setContentView has attached the root. Moved
        // above that call, this line would throw a NullPointerException.
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels; //Forces the width to be equal to the width of the device
        layoutParams.height = mActivity.getResources().getDisplayMetrics().heightPixels; //Forces the height to be equal to the height of the device
        binding.getRoot().setLayoutParams(layoutParams);
        getWindow().setDimAmount(0.8f); //Sets the dimming amount.
        getWindow().setGravity(Gravity.CENTER); //Sets the gravity of the dialog in its own window.

        init(binding);
    }

    private void init(final DialogIvGuideBinding binding) {
        // Applied once at build time. Which images start visible comes from the layout.
        ViewUtls.setTopMargin(binding.iv2, top2);
        binding.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap hides the current image and reveals the next. Back or an outside tap
                // cancels at any step.
                binding.iv1.setVisibility(View.GONE);
                binding.iv2.setVisibility(View.VISIBLE);
            }
        });
        binding.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.iv2.setVisibility(View.GONE);
                binding.iv3.setVisibility(View.VISIBLE);
            }
        });
        binding.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
