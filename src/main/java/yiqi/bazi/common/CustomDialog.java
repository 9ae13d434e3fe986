/*
 * Presents a bottom sheet of up to two optional choices plus a cancel row and forwards taps to
 * MyDialogInterface. The constructor only stores the texts, visibility flags and callback;
 * onCreate applies them once to the layout and docks the window at the bottom. onClick never
 * dismisses by itself, leaving that to each interface method.
 */
package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import yiqi.bazi.R;

/**
 * Bottom sheet with up to two choices and a cancel row (e.g. "照相" / "相册"). Each row reports to
 * the interface, which dismisses the dialog.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private String firstText, secondText;
    private boolean showFirst, showSecond;
    private MyDialogInterface myInterface;

    public interface MyDialogInterface {
        void firstButton(Dialog dialog);

        void secondButton(Dialog dialog);

        void cancelButton(Dialog dialog);
    }

    public CustomDialog(Activity context, String firstText, boolean showFirst, String secondText, boolean showSecond,
                        MyDialogInterface myInterface) {
        super(context, R.style.customDialog);
        this.firstText = firstText;
        this.showFirst = showFirst;
        this.secondText = secondText;
        this.showSecond = showSecond;
        this.myInterface = myInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        TextView tvFirst = findViewById(R.id.tv_first);
        TextView tvSecond = findViewById(R.id.tv_second);
        tvFirst.setText(firstText);
        tvSecond.setText(secondText);
        // A false flag removes the row with GONE, so the remaining row closes up instead of
        // leaving a gap.
        tvFirst.setVisibility(showFirst ? View.VISIBLE : View.GONE);
        tvSecond.setVisibility(showSecond ? View.VISIBLE : View.GONE);
        tvFirst.setOnClickListener(this);
        tvSecond.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Touching outside cancels the dialog directly, without calling cancelButton.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_first) {
            myInterface.firstButton(this);
        } else if (id == R.id.tv_second) {
            myInterface.secondButton(this);
        } else {
            myInterface.cancelButton(this);
        }
    }
}
