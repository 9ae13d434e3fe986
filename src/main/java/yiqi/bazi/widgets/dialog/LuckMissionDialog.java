/*
 * Shows a full-width dialog at the bottom of the screen with progress toward unlocking six monthly
 * readings. desc carries the number of unlocked months as a decimal string, and date is text
 * placed in front of the goal message. Both must be set before build(), which inflates and binds
 * the views, fills the texts and attaches the click listeners. Submit dismisses the dialog and
 * then calls onSure if a callback exists. Close only dismisses.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;
import yiqi.bazi.widgets.ProgressView;

public class LuckMissionDialog extends Dialog {

    ViewHolder viewHolder;
    Context context;
    DialogCallBack dialogCallBack;
    String desc;
    String date;
    String permission;
    Integer iconId;

    public LuckMissionDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }


    public LuckMissionDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public LuckMissionDialog setDate(String date) {
        this.date = date;
        return this;
    }

    public LuckMissionDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public LuckMissionDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }


    public LuckMissionDialog build() {
        initView();
        return this;
    }

    public LuckMissionDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        final View view = View.inflate(context, R.layout.dialog_luck_mission, null);
        setContentView(view);
        viewHolder = new ViewHolder(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels; //Forces the width to be equal to the width of the device
        view.setLayoutParams(layoutParams);
        // Anchors the dialog to the bottom of its window, unlike the centered dialogs.
        getWindow().setGravity(Gravity.BOTTOM); //Sets the gravity of the dialog in its own window.
        setUi(viewHolder);
        setListener();
    }

    private void setUi(ViewHolder viewHolder) {
        // A null or empty desc skips all of setUi, so the texts and the progress view keep the
        // layout's defaults.
        if (!StringUtils.isEmpty(desc)) {
            // desc is parsed with Integer.valueOf, so a string that is not numeric throws here and
            // build() fails.
            viewHolder.progress_bar.setMonthCount(Integer.valueOf(desc));
            // Below six, the remaining count is shown: a desc of "4" gives 6 - 4 = 2 months still
            // needed. Six or more, including 7, shows the completed state instead.
            if (Integer.valueOf(desc) < 6) {
                viewHolder.tvScore.setText(" 还需解锁" + String.valueOf(6 - Integer.valueOf(desc)) + "个月达标");
                // SpanUtils applies the red color only to the segment appended just before it, so
                // only the second part of the sentence turns red.
                SpanUtils.with(viewHolder.tvDesc).append(date + "前累计解锁6个流月运势，").append("赠1张一年流年运势。").setForegroundColor(ContextCompat.getColor(context, R.color.line_red)).create();
                viewHolder.tvSubmit.setText("解锁更多月运");
            } else {
                viewHolder.tvScore.setText("已达标，福利已发放至卡包");
                // Only the completed state changes the score color, so the first branch keeps the
                // layout's color.
                viewHolder.tvScore.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryNew));
                SpanUtils.with(viewHolder.tvDesc).append("恭喜您！已累计解锁6个流月运势，").append("赠1张一年流年运势。").setForegroundColor(ContextCompat.getColor(context, R.color.line_red)).create();
                viewHolder.tvSubmit.setText("立即查看");
            }
        }
    }

    private void setListener() {

        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs before onSure, so the callback can open other screens without this
                // dialog still on top.
                dismiss();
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

    public interface DialogCallBack {
        void onSure();
    }

    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.progress_bar)
        ProgressView progress_bar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
