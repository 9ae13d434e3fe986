/*
 * Shows a bottom-anchored dialog for picking one of three reminder options, and hands the chosen
 * index to a caller callback on save. The current choice lives in the static advanceRemind field,
 * so it is shared across calls. Each call resets that field from its argument before wiring the
 * listeners.
 */
package yiqi.bazi.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import yiqi.bazi.R;

public class CalendarDialog {
    /**
     * Radio ids in index order: indexes 0, 1 and 2 map to the three items, matching the values the
     * change listener stores.
     */
    private static int[] radioItem = {R.id.radio_item1,R.id.radio_item2,R.id.radio_item3};

    private static int advanceRemind  = 1;
    public static void remindDilog(Context context,final MyRemindDilogInterface mMyRemindDilogInterface,int advanceRemind) {

        final View view = LayoutInflater.from(context).inflate(
                R.layout.remind_dilog, null);
        final Dialog mDialog = new Dialog(context, R.style.car_order_dialog);
        mDialog.setContentView(view);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog.dismiss();
            }
        });
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.show();
        final ImageView dialog_return = view.findViewById(R.id.dialog_return);
        final ImageView dialog_save = view.findViewById(R.id.dialog_save);
        final RadioGroup rg_gender = view.findViewById(R.id.radioGroup);

        dialog_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Stored before the check below, so a save with no change reports the passed-in index.
        CalendarDialog.advanceRemind = advanceRemind;

        // The argument must be 0, 1 or 2, or the array lookup throws. The check happens before the
        // change listener is attached, so it does not fire that listener.
        rg_gender.check(radioItem[advanceRemind]);
        dialog_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; the callback receives it and decides whether
                // to close it.
                mMyRemindDilogInterface.saveButton(mDialog,CalendarDialog.advanceRemind);
            }
        });

        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids outside the three items leave the stored index unchanged.
                switch (checkedId) {
                    case R.id.radio_item1:
                        CalendarDialog.advanceRemind = 0;
                        break;
                    case R.id.radio_item2:
                        CalendarDialog.advanceRemind = 1;
                        break;
                    case R.id.radio_item3:
                        CalendarDialog.advanceRemind = 2;
                        break;
                }
            }
        });
    }
    public interface MyRemindDilogInterface {
        public void  saveButton(Dialog dialog,int index);
    }
}
