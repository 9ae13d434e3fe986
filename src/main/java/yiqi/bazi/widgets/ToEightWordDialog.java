/*
 * Shows a centered dialog in the R.style.MyDialog style, with a text line built from the stored
 * user name and a fixed default-birthday message, plus a confirm view. Callers chain the setters
 * and then call build, which inflates the layout, binds the ViewHolder, fills in the text, wires
 * the click and logs an analytics event, so build must come before show. Tapping confirm logs a
 * second event, dismisses the dialog, and then runs the callback if one was set.
 */
package yiqi.bazi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 八字推算的弹窗
 */
public class ToEightWordDialog extends Dialog {

    String desc;
    String permission;
    Context context;
    Integer iconId;
    ViewHolder viewHolder;
    DialogCallBack dialogCallBack;

    public interface DialogCallBack {
        void onSure();
    }

    public ToEightWordDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public ToEightWordDialog setDesc(String desc) {
        this.desc = desc;
        return this;

    }

    public ToEightWordDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public ToEightWordDialog build() {
        initView();
        return this;
    }

    public ToEightWordDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    public ToEightWordDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }

    private void initView() {
        View dialogInfo = View.inflate(context, R.layout.dialog_to_eight_word, null);
        setContentView(dialogInfo);
        viewHolder = new ViewHolder(dialogInfo);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        setUi(viewHolder);
        setListener();
        // The event is logged on each build call, so building the same dialog twice counts it
        // twice.
        MobclickAgent.onEvent(context, "birthday_398_tczs");
    }

    private void setUi(ViewHolder viewHolder) {
        // The name is read when build runs, so a later change to the stored user shows only after
        // build is called again.
        String name = UserUtils.getName(SPUtil.getLockUserStr());
        viewHolder.tvEightWord.setText(name + " 男 " + "公历 1980年6月15日12时\n（当前为默认生日）");
    }

    private void setListener() {
        viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "birthday_398_tcan");
                // dismiss runs before the callback, so onSure can show another dialog or navigate
                // while this one is already closing.
                ToEightWordDialog.this.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
            }
        });
    }

    /**
     * The fields are package-private so that the binding class in this package can assign and
     * clear them.
     */
    static class ViewHolder {
        @BindView(R.id.tv_sure)
        TextView tvSure;
        @BindView(R.id.tv_eight_word)
        TextView tvEightWord;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
