/*
 * Shows a centered dialog with this year's fortune score and an advice sentence chosen from that
 * score. Callers chain setDesc and setDialogCallback, then call build before showing. build
 * inflates the layout, binds the views through ViewHolder, fills the texts and wires the buttons,
 * so a desc set after build is not displayed. The callback field is read only at click time, so it
 * may be set before or after build. The submit button dismisses and then notifies the callback,
 * while the close icon only dismisses.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;

import java.util.Calendar;

import yiqi.bazi.R;

public class LuckTipsDialog extends Dialog {
    Context context;
    DialogCallBack dialogCallBack;
    Integer iconId;
    String permission;
    /**
     * This is the score text. setUi also parses it as an integer to compare against 60, so a
     * non-empty value must be a whole number.
     */
    String desc;
    ViewHolder viewHolder;

    public LuckTipsDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public LuckTipsDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }


    public LuckTipsDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public LuckTipsDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }

    /**
     * Must be called before show(), because the content view, the bound views and the listeners
     * are all created here.
     */
    public LuckTipsDialog build() {
        initView();
        return this;
    }

    public LuckTipsDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_luck_tips, null);
        setContentView(view);
        viewHolder = new ViewHolder(view);
        /*窗口居中显示*/
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;

        setUi(viewHolder);
        setListener();
    }

    private void setUi(ViewHolder holder) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The title comes from the device's current calendar year and is set even when desc is
        // empty.
        holder.tvTitle.setText(year + "年运势提醒");
        // With a null or empty desc the method stops here, so the score and advice views keep
        // whatever text the layout gives them.
        if (StringUtils.isEmpty(desc)) {
            return;
        }
        holder.tvScore.setText(desc);
        // Integer.valueOf throws NumberFormatException for a non-integer desc such as "85.5". For
        // example, "59" picks the cautionary text and "60" picks the encouraging one; both insert
        // desc at %s.
        if (Integer.valueOf(desc) < 60) {
            holder.tvDesc.setText(String.format(" 您今年运势总评%s分，运势低迷，注意事事谨慎为之，让财运、事业得以规避风险。", desc));
        } else {
            holder.tvDesc.setText(String.format(" 您今年运势总评%s分，在运势旺时需及时把握机遇，让财运、事业更上一层楼。", desc));
        }
    }

    private void setListener() {
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before onSure, so the callback runs while the dialog is already
                // closing.
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
            }
        });

        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface DialogCallBack {
        void onSure();
    }

    /**
     * Views are filled by the generated binding class when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
