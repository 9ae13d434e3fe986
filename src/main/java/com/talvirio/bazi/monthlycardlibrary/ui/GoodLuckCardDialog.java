/*
 * Shows a centered, full-width dialog with a card name and passes a press of its button to the
 * caller's callback. The dialog does not dismiss itself on that press, so the implementer of
 * receiveButton must close it. A touch outside still closes it without invoking the callback.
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

public class GoodLuckCardDialog extends Dialog {


    private Context context;
    private String cardName;
    private MyDialogInterface myDialogInterface;

    private Button receive_but;
    private TextView card_name;

    /**
     * The name and callback are only stored here. They are used once onCreate runs, when the
     * dialog is first shown.
     */
    public GoodLuckCardDialog(Context context, String cardName, MyDialogInterface myDialogInterface) {
        super(context, R.style.customDialog);
        this.context = context;
        this.cardName = cardName;
        this.myDialogInterface = myDialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.good_luck_dialog);

        receive_but = (Button) findViewById(R.id.receive_but);
        card_name = (TextView) findViewById(R.id.card_name);
        card_name.setText(cardName);


        receive_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The press is forwarded with this dialog as the argument, so the callback can
                // dismiss it after handling the reward.
                myDialogInterface.receiveButton(GoodLuckCardDialog.this);
            }
        });

        this.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().getAttributes().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
    }


    /**
     * The single callback gets the dialog instance rather than any data, since the card name is
     * already known to whoever built the dialog.
     */
    public interface MyDialogInterface {
        void receiveButton(Dialog dialog);
    }
}
