/*
 * Shows a centered, full-width dialog with a card name given at construction and one button that
 * closes it. The name is written into its text view in onCreate, so each instance displays one
 * fixed name. Unlike the callback-based dialogs, it reports nothing back to the caller.
 */
package com.talvirio.bazi.monthlycardlibrary.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.bazi.monthlycardlibrary.R;

public class CollectionCompletedDialog extends Dialog {


    private Context context;
    private String cardName;

    private Button receive_but;
    private TextView card_name;


    public CollectionCompletedDialog(Context context, String cardName) {
        super(context, R.style.customDialog);
        this.context = context;
        this.cardName = cardName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_completed);

        receive_but = (Button) findViewById(R.id.receive_but);
        card_name = (TextView) findViewById(R.id.card_name);
        // The name is read only here, when the dialog is created. Showing a different name takes a
        // new instance.
        card_name.setText(cardName);


        receive_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button dismisses the dialog directly, with no callback, so the caller cannot
                // tell a button press from a touch outside.
                dismiss();
            }
        });

        this.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        this.getWindow().setGravity(Gravity.CENTER);
        // The height wraps the content and the width fills the screen, matching the other dialogs
        // in this package.
        this.getWindow().getAttributes().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
    }


}
