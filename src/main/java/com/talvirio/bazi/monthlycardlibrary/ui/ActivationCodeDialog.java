/*
 * Shows a centered, full-width dialog with two text fields, a submit button and a close icon. It
 * does not act on these itself: each user action goes back to the caller through the
 * MyDialogInterface callback passed to the constructor. onCreate inflates the layout, looks up the
 * views and wires the listeners, so the view fields stay null until the dialog is first shown.
 * Closing the dialog from the icon is left to the callback.
 */
package com.talvirio.bazi.monthlycardlibrary.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvirio.bazi.monthlycardlibrary.R;

public class ActivationCodeDialog extends Dialog {

    private Context context;
    private MyDialogInterface myDialogInterface;

    private ImageView close_icon;
    private EditText input_text1;
    private EditText input_text2;
    private Button exchange_but;


    public ActivationCodeDialog(Context context, MyDialogInterface myDialogInterface) {
        super(context, R.style.customDialog);
        this.context = context;
        this.myDialogInterface = myDialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activation_code_dialog);

        input_text1 = (EditText) findViewById(R.id.input_text1);
        input_text2 = (EditText) findViewById(R.id.input_text2);
        exchange_but = (Button) findViewById(R.id.exchange_but);
        close_icon = (ImageView) findViewById(R.id.close_icon);

        // The callback fires only when both fields hold at least one character. Otherwise the tap
        // does nothing and the dialog stays open. The text is not trimmed, so a field holding only
        // spaces counts as filled.
        exchange_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String t1 = input_text1.getText().toString();
                String t2 = input_text2.getText().toString();
                if (t1.length() > 0 && t2.length() > 0) {
                    myDialogInterface.exchangeButton(ActivationCodeDialog.this, t1, t2);
                }
            }
        });
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialogInterface.closeButton(ActivationCodeDialog.this);
            }
        });


        this.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        // The window's layout attributes are set after the content view so the dialog spans the
        // screen width while its height follows its content.
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().getAttributes().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;

    }


    /**
     * Each method receives the dialog itself, so the implementer decides when to dismiss it.
     * code_1 and code_2 are the texts of the first and second field, in that order.
     */
    public interface MyDialogInterface {
        void exchangeButton(Dialog dialog, String code_1, String code_2);

        void closeButton(Dialog dialog);
    }

}
