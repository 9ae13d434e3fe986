/*
 * A ProgressBar that always uses the horizontal bar style.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar without a number.
 */
public class CustomHorizontalProgresNoNum extends ProgressBar {

    public CustomHorizontalProgresNoNum(Context context) {
        this(context, null);
    }

    public CustomHorizontalProgresNoNum(Context context, AttributeSet attrs) {
        // Passing progressBarStyleHorizontal as the default style attribute selects the horizontal
        // bar; the one-argument constructor also ends up here.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
