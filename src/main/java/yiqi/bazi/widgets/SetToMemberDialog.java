/*
 * Holds an entry, a styled description and a confirm callback set by chained setters, and build()
 * inflates the layout, fills it from those values and wires the three buttons. Cancel and close
 * only dismiss.
 */
package yiqi.bazi.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.TimeUtils;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.EightWordBean;
import yiqi.bazi.databinding.DialogSetToMemberBinding;

/**
 * Asks whether a bazi-library entry should be made one of the member's own people. It shows the
 * entry (name, sex, birth date) and the caller's text about the places left; confirm calls
 * DialogCallBack.onSure. Call the setters, then build() once, before show().
 */
public class SetToMemberDialog extends Dialog {
    Activity mActivity;
    EightWordBean bean;
    SpannableStringBuilder desc;
    DialogCallBack dialogCallBack;

    public SetToMemberDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
    }

    /**
     * Each setter returns this for chaining; the values are read only by build, so setting them
     * afterwards changes nothing on screen.
     */
    public SetToMemberDialog setData(EightWordBean bean) {
        this.bean = bean;
        return this;
    }

    public SetToMemberDialog setDesc(SpannableStringBuilder desc) {
        this.desc = desc;
        return this;
    }

    public SetToMemberDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    public SetToMemberDialog build() {
        DialogSetToMemberBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_set_to_member, null, false);
        // Layout params exist only after setContentView, because the binding was inflated with no
        // parent, so this order is needed before reading them below.
        setContentView(binding.getRoot());
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // The content is widened to the full display width in pixels.
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.CENTER);

        // Without an entry the name, sex and birth views keep the layout's own text.
        if (bean != null) {
            binding.tvName.setText(bean.getName());
            binding.tvSex.setText(bean.getSex());
            // Shows the date type, a space, then the date formatted with Constants.dayFormat6.
            binding.tvBirth.setText(bean.getDateType() + " " + TimeUtils.date2String(bean.getDate(), Constants.dayFormat6));
        }
        if (desc != null) {
            binding.tvDesc.setText(desc);
        }
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onSure runs; with no callback set, confirm acts
                // like cancel.
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
            }
        });
        return this;
    }

    public interface DialogCallBack {
        void onSure();
    }
}
