package yiqi.bazi.widgets.dialog;

import android.app.Activity;

/**
 * Confirms the logged-in user's birth data before it is used (year-luck and experience cards).
 * It is the same dialog as TreeConfrimEightWordDialog: the saved user is shown, "change" opens the
 * input screen, and confirm passes the (possibly replaced) user string to DialogCallBack.onSure.
 */
public class ConfrimEightWordDialog extends TreeConfrimEightWordDialog {

    public ConfrimEightWordDialog(Activity activity) {
        super(activity);
    }

    @Override
    public ConfrimEightWordDialog build() {
        super.build();
        return this;
    }
}
