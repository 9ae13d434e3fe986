/*
 * Shows a modal dialog with an icon, a permission title, a description and one confirm button,
 * configured through chained setters. The setters only store values; build() inflates the layout
 * and copies them into the views once, so text or icon set after build() never reaches the screen.
 * The callback is read at click time, so it may be set before or after build().
 */
package yiqi.bazi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;

public class AuthDialog extends Dialog {


    AuthDialog.DialogCallBack dialogCallBack;


    Context context;
    ViewHolder viewHolder;
    String desc;
    String permission;
    Integer iconId;

    public AuthDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public AuthDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public AuthDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public AuthDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }

    /**
     * Call after the setters and before show(); each call inflates a fresh view and replaces the
     * content.
     */
    public AuthDialog build() {

        initView();
        return this;
    }

    public AuthDialog setDialogCallback(AuthDialog.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_auth, null);
        setContentView(view);
        viewHolder = new ViewHolder(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        setUi(viewHolder);
        setListener();
    }

    private void setUi(ViewHolder viewHolder) {

        // Null or empty values leave the layout's own text in place.
        if (!StringUtils.isEmpty(permission)) {
            viewHolder.tvPermission.setText(permission);
        }

        if (!StringUtils.isEmpty(desc)) {
            viewHolder.tvDesc.setText(desc);
        }
        // Null or 0 keeps the layout's default image; 0 is never a valid resource id.
        if (iconId != null && iconId != 0) {
            viewHolder.ivIcon.setImageResource(iconId);
        }
    }

    private void setListener() {
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies; with no callback set, the button only closes the
                // dialog.
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
            }
        });
    }

    public interface DialogCallBack {
        void onSure();
    }

    /**
     * Caches the four child views looked up once in the inflated layout.
     */
    static class ViewHolder {
        ImageView ivIcon;
        TextView tvPermission;
        TextView tvDesc;
        TextView tvSubmit;

        ViewHolder(View view) {
            ivIcon = view.findViewById(R.id.iv_icon);
            tvPermission = view.findViewById(R.id.tv_permission);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvSubmit = view.findViewById(R.id.tv_submit);
        }
    }

}
