/*
 * Shows a centered, screen-width confirmation dialog with a title, a styled description and two
 * text buttons whose labels can be replaced. The setters only store values and return this for
 * chaining. build() inflates the layout, binds the views through ViewHolder, applies the stored
 * texts and wires the clicks. Texts must therefore be set before build(), while the callback may
 * be set any time before a click. The sure and cancel buttons dismiss and then notify the
 * callback; the close icon only dismisses.
 */
package yiqi.bazi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;

public class CommonDialog extends Dialog {
    Context context;
    SpannableStringBuilder desc;

    String leftText;
    String rightText;
    String titleText;

    DialogCallBack dialogCallBack;
    ViewHolder viewHolder;
    Integer iconId;

    String permission;

    public CommonDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public CommonDialog setDesc(SpannableStringBuilder desc) {
        this.desc = desc;
        return this;
    }

    public CommonDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommonDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public CommonDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }

    public CommonDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public CommonDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public CommonDialog build() {
        initView();
        return this;
    }

    public CommonDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        View inflate = View.inflate(context, R.layout.dialog_common, null);
        setContentView(inflate);
        // The holder must be bound before setUi and setListener, because both read its views.
        viewHolder = new ViewHolder(inflate);
        // 宽度铺满屏幕
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Stretches the root to the display width in pixels. setContentView has already attached
        // it, so its layout params exist to be changed.
        layoutParams.width = dm.widthPixels;
        inflate.setLayoutParams(layoutParams);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setUi(viewHolder);
        setListener(viewHolder);


    }

    private void setUi(ViewHolder viewHolder) {

        // Null or empty labels keep the layout's default text, since StringUtils.isEmpty is true
        // for both.
        if (!StringUtils.isEmpty(leftText)) {
            viewHolder.tvCancel.setText(leftText);
        }
        if (!StringUtils.isEmpty(rightText)) {
            viewHolder.tvSure.setText(rightText);
        }
        if (!StringUtils.isEmpty(titleText)) {
            viewHolder.tvTitle.setText(titleText);
        }
        if (desc != null) {
            viewHolder.tvDesc.setText(desc);
        }


    }

    private void setListener(ViewHolder viewHolder) {
        viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the callback runs while the dialog is already closing.
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
            }
        });
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onCancel();

                }
            }
        });
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by the icon calls neither onSure nor onCancel.
                dismiss();
            }
        });
    }

    /**
     * Exactly one method is called per sure or cancel click, and only when a callback has been
     * set.
     */
    public interface DialogCallBack {
        void onSure();

        void onCancel();
    }


    static class ViewHolder {
        @BindView(R.id.tv_sure)
        TextView tvSure;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_close)
        ImageView ivClose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
