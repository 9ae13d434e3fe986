/*
 * Builds one TextView per title into the given LinearLayout inside a HorizontalScrollView and
 * keeps them in an array by index. A tap first highlights and centres its title, then reports the
 * index to the listener. The first title starts selected without a callback. The host can call
 * setTitleBg itself to keep the row in step with another control.
 */
package yiqi.bazi.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tab titles: a tap selects the title (reported to the host), and the selected
 * title is highlighted and scrolled into view.
 */
public class HorizontTitleUtils {

    public interface HorizontTitleInterface {
        void selectTitleItem(int position);
    }

    private final HorizontalScrollView scrollView;
    private final LinearLayout layout;
    private final TextView[] titles;

    public HorizontTitleUtils(Context context, HorizontalScrollView scrollView, LinearLayout layout, String[] titleList,
                              final HorizontTitleInterface listener) {
        this.scrollView = scrollView;
        this.layout = layout;
        // Drops any earlier children so that building again on the same layout does not append
        // duplicate titles.
        layout.removeAllViews();
        titles = new TextView[titleList.length];
        // 16 dp in pixels, e.g. 32 px on each side at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        for (int i = 0; i < titleList.length; i++) {
            final int position = i;
            TextView title = new TextView(context);
            title.setText(titleList[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setPadding(padding, 0, padding, 0);
            title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Highlighting runs before the callback, so the listener already sees the new
                    // selection on screen.
                    setTitleBg(position);
                    listener.selectTitleItem(position);
                }
            });
            titles[i] = title;
            layout.addView(title);
        }
        // Initial selection; unlike a tap, this does not call the listener.
        setTitleBg(0);
    }

    /** Highlights the title at index and scrolls it into view. */
    public void setTitleBg(int index) {
        for (int i = 0; i < titles.length; i++) {
            // An index out of range leaves every title grey and skips the scroll below.
            titles[i].setTextColor(i == index ? Color.parseColor("#CA943C") : Color.parseColor("#666666"));
        }
        if (index >= 0 && index < titles.length) {
            final TextView selected = titles[index];
            // Deferred with post so that getLeft and getWidth have their laid-out values.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    // Centres the title: with a 400 px scroll view and a title at left 500 with
                    // width 100, it scrolls to 500 − 150 = 350. smoothScrollTo keeps the position
                    // within the scrollable range.
                    scrollView.smoothScrollTo(selected.getLeft() - (scrollView.getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }
}
