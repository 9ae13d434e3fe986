package yiqi.bazi.utils;

import android.view.View;
import android.widget.ScrollView;

/**
 * Scrolls a ScrollView to its top or bottom once it is laid out.
 */
public class ScrollViewUtils {

    public static void ScrollByTop(final ScrollView scrollView) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    public static void ScrollByBotton(final ScrollView scrollView) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
