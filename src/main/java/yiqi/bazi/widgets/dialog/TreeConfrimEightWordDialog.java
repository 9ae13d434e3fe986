/*
 * Shows a centred dialog with the stored user record as a name line and a birth line, and lets the
 * user confirm it, close the dialog, or open the Input screen to change the record. Callers chain
 * the setters, call build() to inflate the layout, bind the views and attach listeners, and then
 * call show(). show() registers with EventBus and onStop() unregisters, so while the dialog is
 * visible a tag-6 EventMessage replaces userString and refreshes both lines. Confirming dismisses
 * the dialog and hands the current userString to the DialogCallBack.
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.common.Input;

import selnovio.com.mylibrary.urils.UserUtils;

public class TreeConfrimEightWordDialog extends Dialog {
    Activity activity;
    String desc, permission;
    Integer iconId;
    DialogCallBack dialogCallBack;
    ViewHolder viewHolder;
    /**
     * Holds the record last read in setUi or received in onEvent, and onSure gets it exactly as
     * stored.
     */
    String userString = "";

    public TreeConfrimEightWordDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
    }

    public TreeConfrimEightWordDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public TreeConfrimEightWordDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public TreeConfrimEightWordDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }

    /**
     * build() must run before show(), because viewHolder is created only here and both the
     * listeners and onEvent dereference it.
     */
    public TreeConfrimEightWordDialog build() {
        initView();
        return this;
    }

    public TreeConfrimEightWordDialog setDialogCallback(DialogCallBack callback) {
        dialogCallBack = callback;
        return this;
    }

    private void initView() {
        View view = View.inflate(activity, R.layout.dialog_confirm_eight_word, null);
        setContentView(view);

        viewHolder = new ViewHolder(view);

        getWindow().getAttributes().gravity = Gravity.CENTER;
        setUi(viewHolder);
        setListener();
    }

    private void setUi(ViewHolder viewHolder) {

        userString = UserUtils.getUserstring(activity);
        // Only a record with exactly nine fields is shown. For example, "a|b|c|d|e|f|3|g|h" gives
        // the name "a b" and a birth line of "cd", 年, "e", 月, "f", 日 and then hourNames[3]. The
        // fields at index 7 and 8 are not displayed, and a record of any other length leaves the
        // layout's text unchanged.
        String[] split = userString.split("\\|");
        if (null != split && split.length == 9) {
            viewHolder.tvName.setText(split[0] + " " + split[1]);
            viewHolder.tvBirth.setText(split[2] + split[3] + "年" + split[4] + "月" + split[5] + "日" + Constants.hourNames[Integer.valueOf(split[6])]);
        }
    }

    private void setListener() {
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. dialogCallBack is read at
                // click time, so setDialogCallback may also be called after build().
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
                // Starts the Input activity on the host activity with request code 0 and leaves
                // the dialog open. Any result goes to the activity, and the dialog's text changes
                // only through onEvent.
                Intent intent2 = new Intent(activity, Input.class);
                intent2.putExtra("activity", 0);
                activity.startActivityForResult(intent2, 0);
                activity.overridePendingTransition(R.anim.activity_return_down_anim, 0);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Registration happens after super.show() and is removed in onStop, so events reach the
        // dialog only while it is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        // Only tag 6 is handled. An empty message is ignored and the previous userString stays. A
        // non-empty message replaces userString even when it lacks nine fields, and in that case
        // the lines keep their old text.
        switch (event.getTag()) {
            case 6:
                if (!StringUtils.isEmpty(event.getMessage())) {
                    LogUtils.e("八字:" + event.getMessage());
                    userString = event.getMessage();
                    String[] split = userString.split("\\|");
                    if (split != null && split.length == 9) {
                        viewHolder.tvName.setText(split[0] + " " + split[1]);
                        viewHolder.tvBirth.setText(split[2] + split[3] + "年" + split[4] + "月" + split[5] + "日" + Constants.hourNames[Integer.valueOf(split[6])]);
                    }
                }
                break;
        }
    }

    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_birth)
        TextView tvBirth;
        @BindView(R.id.tv_change)
        TextView tvChange;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface DialogCallBack {
        void onSure(String user);
    }
}
