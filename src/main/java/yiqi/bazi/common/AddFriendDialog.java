/*
 * Shows a full-width bottom sheet and turns a tap on one of its rows into a position code for the
 * caller. onCreate inflates the layout, wires four rows to the shared onClick and docks the window
 * at the bottom; onClick maps the three source rows to 0, 1 and 2 through
 * MyAddFriendDilogInterface, and only the remaining row closes the dialog by itself.
 */
package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import yiqi.bazi.R;

/**
 * Bottom sheet with the three ways of adding a person to the daily-luck list: from the bazi
 * library (0), from the contacts (1) or by hand (2). The chosen position goes to the interface,
 * which dismisses the dialog.
 */
public class AddFriendDialog extends Dialog implements View.OnClickListener {
    private MyAddFriendDilogInterface myInterface;

    /**
     * The callback receives the dialog so the caller can dismiss it after acting on the position.
     */
    public interface MyAddFriendDilogInterface {
        void selectButton(Dialog dialog, int position);
    }

    public AddFriendDialog(Activity context, MyAddFriendDilogInterface myInterface) {
        super(context, R.style.customDialog);
        this.myInterface = myInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_friend);
        findViewById(R.id.tv_from_baziku).setOnClickListener(this);
        findViewById(R.id.tv_from_contacts).setOnClickListener(this);
        findViewById(R.id.tv_manual).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        // Width MATCH_PARENT makes the sheet span the screen, and WRAP_CONTENT lets its height
        // follow its rows.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_from_baziku) {
            myInterface.selectButton(this, 0);
        } else if (id == R.id.tv_from_contacts) {
            myInterface.selectButton(this, 1);
        } else if (id == R.id.tv_manual) {
            myInterface.selectButton(this, 2);
        } else {
            dismiss();
        }
    }
}
