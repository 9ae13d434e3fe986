/*
 * Shows a centred dialog with the stored user's name and birth time and, on confirm, passes the
 * raw stored user string back to the caller. Callers set the callback and call build(), which
 * inflates the view, binds it through ViewHolder, fills the texts and attaches the click
 * listeners. The close and cancel buttons only dismiss.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import yiqi.bazi.R;

import selnovio.com.mylibrary.urils.UserUtils;

public class ChangeEightWordDialog extends Dialog {

    String desc;
    String permission;
    Integer iconId;
    DialogCallBack dialogCallBack;
    /**
     * Starts empty and is replaced in setUi. The same value is what submit hands to the callback.
     */
    String userString = "";
    Activity activity;
    public ChangeEightWordDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ChangeEightWordDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public ChangeEightWordDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }
    public ChangeEightWordDialog(@NonNull Activity context) {
        super(context, R.style.MyDialog);
        activity = context;
    }

    public ChangeEightWordDialog build() {
        initView();
        return this;
    }

    public ChangeEightWordDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    ViewHolder viewHolder;
    private void initView() {
        View view = View.inflate(activity ,R.layout.dialog_change_eight_word, null);
        this.setContentView(view);
        viewHolder = new ViewHolder(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        setUi(viewHolder);
        setListener();
    }

    private void setUi(ViewHolder viewHolder) {
        userString = UserUtils.getUserstring(activity);
        // The stored string is split on a literal pipe, which is escaped because split takes a
        // regex. Only a record of exactly nine fields is shown; otherwise the texts keep their
        // layout defaults. For example, "a|b|c|1990|5|12|8|x|y" gives the name "a b" and the birth
        // text "c1990年5月12日8时", and fields 7 and 8 are not shown.
        String[] cur = userString.split("\\|");
        if(cur!=null && cur.length==9){
            viewHolder.tvName.setText(cur[0]+" "+cur[1]);
            viewHolder.tvBirth.setText(cur[2]+cur[3]+"年"+cur[4]+"月"+cur[5]+"日"+cur[6]+"时");
        }
    }

    private void setListener() {
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so the callback runs while this dialog is already
                // closing.
                ChangeEightWordDialog.this.dismiss();
                if(dialogCallBack!=null){
                    dialogCallBack.onSure(userString);
                }
            }
        });
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeEightWordDialog.this.dismiss();
            }
        });
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeEightWordDialog.this.dismiss();
            }
        });
    }


    /**
     * Holds the views that ButterKnife.bind fills in the constructor. Every field must exist in
     * the layout, or binding throws.
     */
    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_birth)
        TextView tvBirth;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface DialogCallBack {
        void onSure(String stirng);
    }

}
