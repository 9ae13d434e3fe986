/*
 * Shows toasts on the application context from whatever thread calls. Both public methods go
 * through show, which runs the toast at once on the main thread or posts it to the main looper's
 * handler.
 */
package selnovio.com.mylibrary.urils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Toasts on the application context; safe to call from any thread.
 */
public class ToastUtil {

    /**
     * Bound to the main looper, so a runnable posted from a worker thread runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortToast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        // A null message is dropped here and never reaches Toast.makeText.
        if (message == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getApp(), message, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
