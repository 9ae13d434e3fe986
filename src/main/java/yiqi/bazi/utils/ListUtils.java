package yiqi.bazi.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List helpers and the page dots under a banner.
 */
public class ListUtils {

    /** The items joined with commas: [a, b] gives "a,b". */
    public static String listToString1(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /** A shuffled copy of the list. */
    public static <T> List<T> shuffle(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        return copy;
    }

    /** Fills the layout with one dot per page, the first one highlighted. */
    public static void loadPositionImage(Context context, LinearLayout layout, int count) {
        layout.removeAllViews();
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dot.setLayoutParams(params);
            layout.addView(dot);
        }
        changePositionImage(layout, count, 0);
    }

    /** Highlights the dot of page index. */
    public static void changePositionImage(LinearLayout layout, int count, int index) {
        for (int i = 0; i < layout.getChildCount() && i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index % Math.max(count, 1) ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            layout.getChildAt(i).setBackground(dot);
        }
    }
}
