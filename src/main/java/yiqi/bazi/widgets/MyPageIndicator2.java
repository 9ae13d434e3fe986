/*
 * Page-indicator row that shows one dot image per page and swaps a dot between its selected and
 * unselected drawables by child index. It keeps no record of the current page, so the caller must
 * unselect the old page and select the new one through the PageIndicator callbacks.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import yiqi.bazi.R;
import yiqi.bazi.widgets.horzonalpage.indicator.PageIndicator;

public class MyPageIndicator2 extends LinearLayout implements PageIndicator {
    public MyPageIndicator2(Context context) {
        this(context, null);
    }

    public MyPageIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Rebuilds the dots from scratch, so repeated calls never pile up children. With len 0 the row
     * ends up empty, and otherwise the first dot starts selected.
     */
    @Override
    public void InitIndicatorItems(int len) {
        removeAllViews();
        for (int i = 0; i < len; i++) {
            ImageView iv = new ImageView(getContext());
            if (i == 0) {
                iv.setImageResource(R.drawable.dot_selected2);
            } else {
                iv.setImageResource(R.drawable.dot_unselected2);
            }
            // The padding is in raw pixels (10 left, 20 right), so the spacing between dots does
            // not scale with screen density.
            iv.setPadding(10, 0, 20, 0);
            addView(iv);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // getChildAt returns null for an index outside the built dots, so a position past the last
        // page is ignored instead of throwing.
        ImageView iv = (ImageView) getChildAt(position);
        if (iv != null) {
            iv.setImageResource(R.drawable.dot_selected2);
        }
    }

    @Override
    public void onPageUnSelected(int position) {
        // Only this dot changes here; selecting another page does not clear this one
        // automatically.
        ImageView iv = (ImageView) getChildAt(position);
        if (iv != null) {
            iv.setImageResource(R.drawable.dot_unselected2);
        }
    }
}
