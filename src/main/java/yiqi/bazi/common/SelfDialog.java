/*
 * A yes/no dialog whose texts and listeners can be set before or after show(). The setters only
 * store values until onCreate finds the views and applies whatever was stored; after that,
 * setTitle and setMessage also update the visible text. Once a button has a listener, that
 * listener replaces the default dismiss, so it must close the dialog itself. Touching outside the
 * dialog does not close it.
 */
package yiqi.bazi.common;

import android.content.Context;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;

/**
 * Confirm dialog with a title, a message and a yes and a no button whose texts and listeners the
 * caller sets before show(). A button without a listener only closes the dialog.
 */
public class SelfDialog extends Dialog {
    /**
     * These stay null until onCreate runs, which is why the setters check them.
     */
    private TextView tvTitle, tvMessage, tvYes, tvNo;
    /**
     * A null entry here leaves the layout's own text in place.
     */
    private String titleStr, messageStr, yesStr, noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public SelfDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * A null str keeps the earlier text and only changes the listener, so a listener can be
     * swapped without repeating the label.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        if (str != null) {
            noStr = str;
        }
        noOnclickListener = listener;
    }

    /**
     * Takes a String, so this overloads Dialog.setTitle(CharSequence); calls with a CharSequence
     * go to the base method instead.
     */
    public void setTitle(String title) {
        titleStr = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setMessage(String message) {
        messageStr = message;
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_self);
        // Only touches outside the dialog are blocked, so the user has to choose one of the
        // buttons.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        tvYes = findViewById(R.id.tv_yes);
        tvNo = findViewById(R.id.tv_no);
        // Applies values stored before the views existed.
        if (titleStr != null) {
            tvTitle.setText(titleStr);
        }
        if (messageStr != null) {
            tvMessage.setText(messageStr);
        }
        if (yesStr != null) {
            tvYes.setText(yesStr);
        }
        if (noStr != null) {
            tvNo.setText(noStr);
        }
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, the dialog stays open unless the listener dismisses it.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                } else {
                    dismiss();
                }
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                } else {
                    dismiss();
                }
            }
        });
    }
}
