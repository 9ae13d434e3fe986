/*
 * Static helpers that act on views in place: typed lookups, sizes that fall back to a fresh
 * measure when the view is not laid out, layout-parameter edits that reapply the params so they
 * take effect, a status bar height read from a system dimension, and a span that colours a label.
 * The class keeps no state.
 */
package selnovio.com.mylibrary.urils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View helpers: typed findViewById, measured sizes, layout-param tweaks and a colour span.
 */
public class ViewUtls {

    /**
     * The cast is unchecked: T comes from the caller's assignment, so a wrong type throws
     * ClassCastException there. A missing id gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }

    /** Measured width of the view; measures it first when it has not been laid out yet. */
    public static int getWidth(View view) {
        // A laid-out width above zero is returned as is. Zero, meaning not laid out yet or truly
        // zero wide, leads to a measure pass.
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        measure(view);
        return view.getMeasuredWidth();
    }

    /** Measured height of the view; measures it first when it has not been laid out yet. */
    public static int getHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        measure(view);
        return view.getMeasuredHeight();
    }

    /**
     * UNSPECIFIED with size 0 lets the view report the size it wants with no limit. The result
     * replaces its measured size until the next layout.
     */
    private static void measure(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is absent, and the height is then 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no params yet, such as one not added to a parent, gets plain params with
        // width MATCH_PARENT. setViewWidth uses a WRAP_CONTENT height in the same case.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setTopMargin(View view, int top) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only margin-capable params are changed. Plain params, or none, leave the view untouched.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = top;
            view.setLayoutParams(params);
        }
    }

    public static void setMarginBottom(View view, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottom;
            view.setLayoutParams(params);
        }
    }

    /**
     * Colours the label of a "label：text" line, i.e. everything up to and including the first
     * colon, e.g. "明灯介绍：" in "明灯介绍：……".
     */
    public static void useSpan(TextView textView, String color) {
        // toString drops any spans already on the text, so earlier styling is lost.
        String str = textView.getText() == null ? "" : textView.getText().toString();
        // The full-width colon is searched for first, and the ASCII colon only when there is none.
        // For "Name: Tom", end is 4 and the span covers 0 to 5, colon included.
        int end = str.indexOf('：');
        if (end < 0) {
            end = str.indexOf(':');
        }
        if (end < 0) {
            return;
        }
        SpannableString span = new SpannableString(str);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, end + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
