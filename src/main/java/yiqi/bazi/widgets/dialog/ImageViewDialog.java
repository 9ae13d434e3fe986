package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogIvBinding;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.GlideUtils;

/**
 * Full-width image dialog. Tapping the image reports to the callback and closes the dialog.
 */
public class ImageViewDialog extends Dialog {

    String url;
    Activity mActivity;
    DialogUtil.DialogCallBack dialogCallBack;

    public ImageViewDialog(Activity acitivty) {
        super(acitivty, R.style.MyDialog);
        mActivity = acitivty;
    }


    public ImageViewDialog setUrl(String url) {
        this.url = url;
        return this;
    }


    public ImageViewDialog build() {
        initView();
        return this;
    }

    public ImageViewDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        DialogIvBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_iv, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true); // Sets whether this dialog is canceled when touched outside the window's bounds. If setting to true, the dialog is set to be cancelable if not already set.
        setCancelable(true); // Sets whether this dialog is cancelable with the BACK key.
        // getLayoutParams() is only non-null after setContentView. Only the width is forced, so
        // the height comes from the layout.
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels; //Forces the width to be equal to the width of the device
        binding.getRoot().setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.CENTER); //Sets the gravity of the dialog in its own window.
        init(binding);
    }

    private void init(final DialogIvBinding binding) {
        // A null or empty url loads nothing and leaves the layout's own image.
        if (!StringUtils.isEmpty(url)) {
            GlideUtils.loadImageView(mActivity, url, binding.iv);

        }
        binding.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogCallBack != null) {
                    // Reports the tap with an empty string and -1. The callback runs before
                    // dismiss().
                    dialogCallBack.onSure("", -1);
                }
                dismiss();
            }
        });
    }
}
