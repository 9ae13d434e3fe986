/*
 * Shows the agreement prompt on the shared prompt layout, with fixed title and button texts. It
 * replaces BaseDialog's initView instead of extending it, so setUi is never reached. The dialog
 * cannot be cancelled by back press or outside touch, which forces a choice. Each button reports
 * to BaseDialog's callback, if one is set, and then dismisses.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import yiqi.bazi.R;

public class AgreementDialog extends BaseDialog{
    private String AgreementLink;
    private String PrivacyLink;
    Activity mActivity;
    public AgreementDialog(Activity mActivity) {
        super(mActivity);
        this.mActivity=mActivity;
    }

    @Override
    protected void setUi() {

    }

    /**
     * Uses the context and callback held by BaseDialog; build() from the base class still reaches
     * this override.
     */
    @Override
    public void initView() {
        View view = View.inflate(context, setLayoutId(), null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
          ViewHolder  holder = new ViewHolder(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.gravity = setGravity();

        holder.tvTitle.setText("温馨提示");
        holder.determineBut.setText("同意");
        holder.cancelBut.setText("不同意退出");
        // The cancel button reports onCancel before dismissing, leaving the caller to act on
        // refusal.
        holder.cancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogCallBack != null) {
                    dialogCallBack.onCancel();
                }
                dismiss();
            }
        });
        holder.determineBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_prompt;
    }

    /**
     * Looks views up by id directly, so the ids must exist in dialog_prompt or the fields stay
     * null.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvPrompt;
        TextView cancelBut;
        TextView determineBut;

        ViewHolder(View view) {

            tvTitle = view.findViewById(R.id.tv_title);
            tvPrompt = view.findViewById(R.id.tv_prompt);
            cancelBut = view.findViewById(R.id.cancel_but);
            determineBut = view.findViewById(R.id.determine_but);

        }
    }
}
