package yiqi.bazi.common;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Simple message dialogs.
 */
public class BaseHelper {

    /** A message with a title, an icon and an OK button. */
    public static void showDialog(Context context, String title, String message, int icon) {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
