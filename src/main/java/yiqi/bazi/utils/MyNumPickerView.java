/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a NumberPicker listing the
 * given strings. When the confirm button is pressed, the chosen index, the caller's type tag and
 * the chosen string go to the MyNumPickerInterface callback, and the dialog closes. The second
 * overload also writes the chosen string into a TextView when one is given. valueArray must be
 * non-empty, since the picker's maximum is set to length - 1.
 */
package yiqi.bazi.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import yiqi.bazi.R;

public class MyNumPickerView {
    public static void showNumPickerView(Context context,final String[] valueArray, int mposition, final MyNumPickerInterface myNumPickerInterface,
                                         final int type) {
        // The layout has no parent, so the dialog's content view defines its size, and the window
        // is then stretched to full width.
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.one_numpicker, null);
        // 布局控件
        Button determine_but = (Button) dialogView.findViewById(R.id.determine_but);
        final NumberPicker number_picker = (NumberPicker) dialogView.findViewById(R.id.number_picker01);

        // 设置对话框Style
        final Dialog picter_dialog = new Dialog(context,   R.style.car_order_dialog);
        picter_dialog.setContentView(dialogView);
        picter_dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cancelling, for example with back or a touch outside, only dismisses the dialog, and no
        // callback is made.
        picter_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        picter_dialog.getWindow().setGravity(Gravity.BOTTOM);
        picter_dialog.show();
        // The picker's values are index positions 0 to length - 1, and setDisplayedValues shows
        // the string at each index.
        number_picker.setDisplayedValues(valueArray);
        number_picker.setMinValue(0);
        number_picker.setMaxValue(valueArray.length - 1);
        // mposition is the index shown first, so it should lie within 0 to length - 1.
        number_picker.setValue(mposition);
        determine_but.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                int newPosition = number_picker.getValue();
                System.out.println("newPosition: " + newPosition);
                System.out.println("数组长度：" + valueArray.length);
                // type is passed back unchanged, which lets one listener tell which picker was
                // confirmed.
                myNumPickerInterface.determineButton(newPosition,type,valueArray[newPosition]);
                picter_dialog.dismiss();
            }
        });
    }
    /**
     * Called once per confirm, with the chosen index, the type tag given to showNumPickerView, and
     * valueArray at that index.
     */
    public interface  MyNumPickerInterface{
        void determineButton(int position, int type,String value);
    }

    /**
     * Same dialog as the overload above, but the chosen string is also written into text, which
     * may be null.
     */
    public static void showNumPickerView(Context context,final String[] valueArray, int mposition,final TextView text,final MyNumPickerInterface myNumPickerInterface,
                                         final int type) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.one_numpicker, null);
        // 布局控件
        Button determine_but = (Button) dialogView.findViewById(R.id.determine_but);
        final NumberPicker number_picker = (NumberPicker) dialogView.findViewById(R.id.number_picker01);

        // 设置对话框Style
        final Dialog picter_dialog = new Dialog(context,   R.style.car_order_dialog);
        picter_dialog.setContentView(dialogView);
        picter_dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        picter_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        picter_dialog.getWindow().setGravity(Gravity.BOTTOM);
        picter_dialog.show();
        number_picker.setDisplayedValues(valueArray);
        number_picker.setMinValue(0);
        number_picker.setMaxValue(valueArray.length - 1);
        number_picker.setValue(mposition);
        determine_but.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                int newPosition = number_picker.getValue();
                // Only reports the choice when the index is inside the array. In either case the
                // dialog is dismissed afterwards.
                if (newPosition < valueArray.length){
                    String selectString = valueArray[newPosition];
                    if (text != null){
                        // The TextView is updated before the callback runs, so the callback sees
                        // the new text already shown.
                        text.setText(selectString);
                    }
                    myNumPickerInterface.determineButton(newPosition,type,valueArray[newPosition]);
                }
                picter_dialog.dismiss();
            }
        });
    }
}
