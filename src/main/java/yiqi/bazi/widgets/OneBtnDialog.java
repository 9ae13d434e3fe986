/*
 * Dialog with one confirm button and a close icon, set up through chained setters and then
 * build(). build() inflates the data-bound layout and copies the title, description and button
 * text into it. So those three setters only take effect if they are called before build, and
 * calling build again inflates a new view each time. The confirm button runs the optional callback
 * and then dismisses, while the close icon only dismisses.
 */
package yiqi.bazi.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogOneBtnBinding;

public class OneBtnDialog extends Dialog {
    Activity mActivity;
    SpannableStringBuilder desc;
    String titleText, btnText;

    DialogCallBack dialogCallBack;

    public OneBtnDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
    }

    public OneBtnDialog setDesc(SpannableStringBuilder text) {
        desc = text;
        return this;
    }

    public OneBtnDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public OneBtnDialog setBtnText(String text) {
        btnText = text;
        return this;
    }

    /**
     * Must come after setTitleText, setDesc and setBtnText, because initView reads those fields
     * only once, here.
     */
    public OneBtnDialog build() {
        initView();
        return this;
    }

    /**
     * Can be called before or after build, because the click handler reads this field when the
     * click happens.
     */
    public OneBtnDialog setDialogCallback(DialogCallBack callBack) {
        this.dialogCallBack = callBack;
        return this;
    }

    private void initView() {
        DialogOneBtnBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_one_btn, null, false);
        setContentView(binding.getRoot());
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // Stretches the dialog content to the full display width in pixels.
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;

        binding.getRoot().setLayoutParams(layoutParams);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setUi(binding);
        setListener(binding);
    }

    private void setUi(DialogOneBtnBinding binding) {
        // A null or empty title or button text leaves the layout's default text in place, and a
        // null desc does the same for the description.
        if (!StringUtils.isEmpty(titleText))
            binding.tvTitle.setText(titleText);

        if (desc != null) {
            binding.tvDesc.setText(desc);
        }

        if (!StringUtils.isEmpty(btnText)) {
            binding.tvSure.setText(btnText);
        }
    }


    private void setListener(DialogOneBtnBinding binding) {

        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, and with no callback set the button just
                // closes the dialog.
                if (dialogCallBack != null)
                    dialogCallBack.onSure();
                dismiss();
            }
        });

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with this icon never calls onSure.
                dismiss();
            }
        });

    }

    public interface DialogCallBack {
        void onSure();
    }

}
