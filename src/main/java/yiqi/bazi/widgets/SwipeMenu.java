package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;

import yiqi.bazi.widgets.swipe.SwipeLayout;
import yiqi.bazi.widgets.swipe.SwipeLayoutManager;

/**
 * A list row with a menu revealed by swiping left (a SwipeLayout).
 */
public class SwipeMenu extends SwipeLayout {

    public SwipeMenu(Context context) {
        super(context);
    }

    public SwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Closes the row whose menu is open. */
    public static void closeMenu() {
        SwipeLayoutManager.getInstance().closeCurrentLayout();
    }
}
