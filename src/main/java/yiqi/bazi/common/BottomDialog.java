package yiqi.bazi.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import yiqi.bazi.R;

/**
 * Full-width sheet at the bottom of the screen whose content the caller supplies with setView
 * (share cards, consultation choices, friend menus).
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context, R.style.customDialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void setView(View view) {
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.data_selection_window_anim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public boolean isShow() {
        return isShowing();
    }
}
