/*
 * Shows a centered dialog confirming that a year's fortune has been opened. Callers chain the
 * setters and then call build. build inflates the layout, binds views through the nested holder,
 * fills the description and wires three clicks. Submit dismisses and reports to the callback,
 * close only dismisses, and change starts the Input activity for a result on the host activity.
 * Setters must come before build, because initView reads desc only once, and build must run before
 * show.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;
import yiqi.bazi.common.Input;

public class ChangeSuccessDialog extends Dialog {
    Activity activity;
    DialogCallBack dialogCallBack;
    ViewHolder viewHolder;
    String desc, permission;
    /**
     * Passed to onSure on submit; nothing in this class changes it from the empty string.
     */
    String userString = "";
    Integer iconId;

    public ChangeSuccessDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.activity = context;
    }

    public ChangeSuccessDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ChangeSuccessDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public ChangeSuccessDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }

    public ChangeSuccessDialog build() {
        initView();
        return this;
    }

    public ChangeSuccessDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        View contentView = View.inflate(activity, R.layout.dialog_change_success_word, null);
        setContentView(contentView);
        viewHolder = new ViewHolder(contentView);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setUi( viewHolder);
        setListener();
    }

    private void setUi(ViewHolder holder) {
        // A null or empty desc keeps the layout's own text; otherwise desc is inserted as the year
        // in the fixed message.
        if (!StringUtils.isEmpty(desc))
            holder.tvDesc.setText(String.format("恭喜您已开启%s年的运程车流年运势，体验有效期为30天，祝您事事顺遂！", desc));
    }

    private void setListener() {
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so the callback runs while the dialog is already
                // closing.
                dismiss();
                if (dialogCallBack != null)
                    dialogCallBack.onSure(userString);
            }
        });

        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        viewHolder.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here. The result returns to the host activity's
                // onActivityResult with request code 0, not to this dialog.
                Intent intent = new Intent(activity, Input.class);
                intent.putExtra("activity",0);

                activity.startActivityForResult(intent,0);
                activity.overridePendingTransition(R.anim.activity_return_down_anim, 0);
            }
        });

    }

    /**
     * Its fields stay null until the constructor's bind call fills them from the given view.
     */
    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_birth)
        TextView tvBirth;
        @BindView(R.id.tv_change)
        TextView tvChange;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the submit confirmation along with userString.
     */
    public interface DialogCallBack {
        void onSure(String newString);
    }
}
