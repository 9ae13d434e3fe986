package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import yiqi.bazi.R;

/**
 * Shown when the first-install update link starts downloading the new version: it tells the user
 * the download runs in the notification bar. The button only closes it.
 */
public class FirstUpdateDialog extends Dialog {
    private Activity activity;

    public FirstUpdateDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
    }

    public FirstUpdateDialog build() {
        View view = View.inflate(activity, R.layout.dialog_first_update, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }
}
