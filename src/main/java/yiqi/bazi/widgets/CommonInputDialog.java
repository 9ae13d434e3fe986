/*
 * Shows a centered dialog with one text field that asks for a short entry of one to five
 * characters and passes the entered text to a callback. The setters store values for build(),
 * which inflates the layout, binds it through ViewHolder, prefills the texts and wires the two
 * buttons. Unlike CommonDialog, it leaves the window width unchanged. Invalid input shows a toast
 * and keeps the dialog open; cancel dismisses without any callback.
 */
package yiqi.bazi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import yiqi.bazi.R;

public class CommonInputDialog extends Dialog {
    Context context;
    SpannableStringBuilder desc;

    String leftText;
    String rightText;
    String titleText;

    DialogCallBack dialogCallBack;
    ViewHolder viewHolder;
    Integer iconId;

    String permission;

    public CommonInputDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public CommonInputDialog setDesc(SpannableStringBuilder desc) {
        this.desc = desc;
        return this;
    }

    public CommonInputDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommonInputDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public CommonInputDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }

    public CommonInputDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public CommonInputDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public CommonInputDialog build() {
        initView();
        return this;
    }

    public CommonInputDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        View inflate = View.inflate(context, R.layout.dialog_common_input, null);
        setContentView(inflate);
        viewHolder = new ViewHolder(inflate);
        // Only gravity is set here, so the window keeps the width given by the dialog style and
        // layout.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setUi(viewHolder);
        setListener(viewHolder);


    }

    private void setUi(ViewHolder viewHolder) {

        if (!StringUtils.isEmpty(leftText)) {
            viewHolder.tvCancel.setText(leftText);
        }
        if (!StringUtils.isEmpty(rightText)) {
            viewHolder.tvSure.setText(rightText);
        }
        // When present, the description prefills the input field rather than appearing as a label.
        if (!StringUtils.isEmpty(desc)) {
            viewHolder.et.setText(desc);
        }
        if (!StringUtils.isEmpty(titleText)) {
            viewHolder.tvTitle.setText(titleText);
        }


    }

    private void setListener(ViewHolder viewHolder) {
        viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a short toast and returns, leaving the dialog open for another
                // try.
                if (StringUtils.isEmpty(viewHolder.et.getText().toString())) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }

                // The length counts UTF-16 chars: "abcde" passes, while "abcdef" (6) is rejected
                // with a toast and the dialog stays open.
                if (!StringUtils.isEmpty(viewHolder.et.getText().toString())&&viewHolder.et.getText().toString().length()>5) {
                    ToastUtils.showShort("不能超过5个字符");
                    return;
                }
                if (dialogCallBack != null) {
                    // Only text that passed both checks reaches the callback, which runs before
                    // dismiss. Without a callback, a valid entry just closes the dialog.
                    dialogCallBack.onSure(viewHolder.et.getText().toString());
                }
                dismiss();
            }
        });
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel never calls the callback.
                dismiss();
            }
        });
    }

    public interface DialogCallBack {
        void onSure(String s);
    }


    static class ViewHolder {
        @BindView(R.id.tv_sure)
        TextView tvSure;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.et)
        EditText et;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
