/*
 * Bottom dialog for writing a short wish message. Preset phrases from Constants.wish_str_demo
 * appear as tappable chips in a flow layout, and each tap appends its phrase to the text field.
 * The confirm button hands the text to a DialogUtil.DialogCallBack. build must run before showing,
 * since it inflates the layout and creates the chips. The callback is read only at click time, so
 * it can be set before or after build.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.databinding.DialogWishRemarkBinding;
import yiqi.bazi.utils.DialogUtil;

public class WishRemarkDialog extends Dialog {
    Activity mActivity;

    public WishRemarkDialog(Activity activity) {
        super(activity, R.style.MyDialog);

        mActivity = activity;
    }


    public WishRemarkDialog build() {
        initView();
        return this;
    }

    DialogUtil.DialogCallBack dialogCallBack;

    public WishRemarkDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {

        DialogWishRemarkBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_wish_remark, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Read after setContentView, which gives the root its layout params, and widened to the
        // screen width for the bottom-anchored sheet.
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        init(binding);
    }

    private void init(DialogWishRemarkBinding binding) {

        // Creates one chip per preset phrase, in list order. The phrase is kept as the chip's tag,
        // so the click listener reads it back from the clicked view.
        for (int i = 0; i < Constants.wish_str_demo.size(); i++) {
            String s = Constants.wish_str_demo.get(i);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_wish_tv, null);
            TextView tv = view.findViewById(R.id.tv);
            LinearLayout ll= view.findViewById(R.id.ll);
            ll.setTag(s);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  String str=v.getTag().toString();

                  // Appends the phrase plus a comma, so tapping "A" then "B" on an empty field
                  // gives "A,B,". Tapping the same chip again adds its phrase again.
                  binding.et.setText(binding.et.getText().toString()+str+",");

                }
            });
            tv.setText(s);
            binding.autoFlowLayout.addView(view);
        }
        binding.autoFlowLayout.setLineCenter(false);
        binding.autoFlowLayout.setSingleLine(false);
        // Multi-check lets several chips be tapped in turn; their phrases accumulate in the text
        // field rather than replacing each other.
        binding.autoFlowLayout.setMultiChecked(true);

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String wish = binding.et.getText().toString();
                // Empty input shows a short toast and leaves the dialog open. Whitespace-only text
                // passes, since only emptiness is checked.
                if (StringUtils.isEmpty(wish)) {
                    ToastUtils.showShort("请输入寄语");
                    return;
                }
                // The callback is optional; without one, confirm just closes the dialog.
                if(dialogCallBack!=null){
                    dialogCallBack.onSure(wish, 0);
                }
                dismiss();
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public interface DialogCallBack {
        public void onSure(String remark, int type);

    }

}
