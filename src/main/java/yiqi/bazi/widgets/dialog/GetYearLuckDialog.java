/*
 * Shows a centered dialog with a close icon and a submit button, set up by chained setters
 * followed by build(). build() inflates the layout, binds the views into a ViewHolder and attaches
 * the click listeners, so it has to run before show(). Submit dismisses the dialog and then calls
 * onSure on the callback, if one is set. Close only dismisses.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;

public class GetYearLuckDialog extends Dialog {

    ViewHolder viewHolder;
    Context context;
    DialogCallBack dialogCallBack;
    String desc;
    String permission;
    Integer iconId;

    public GetYearLuckDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        // Logs an analytics event under a fixed key for each dialog constructed, whether or not it
        // is ever built or shown.
        MobclickAgent.onEvent(getContext(), "lyk_402_ly3");
    }


    public GetYearLuckDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public GetYearLuckDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public GetYearLuckDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }


    public GetYearLuckDialog build() {
        initView();
        return this;
    }

    /**
     * The callback can be set before or after build(), because the click listener reads the field
     * only when the click happens.
     */
    public GetYearLuckDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        final View view = View.inflate(context, R.layout.dialog_get_luck_month, null);
        setContentView(view);
        viewHolder = new GetYearLuckDialog.ViewHolder(view);
        // Changes the window's attribute object in place so the dialog is centered.
        WindowManager.LayoutParams windowManager = this.getWindow().getAttributes();
        windowManager.gravity = Gravity.CENTER;
        setUi(viewHolder);
        setListener();
    }

    private void setListener() {

        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // With no callback set, submit behaves like close.
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
            }
        });

        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void setUi(ViewHolder viewHolder) {

    }

    public interface DialogCallBack {
        void onSure();
    }

    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
