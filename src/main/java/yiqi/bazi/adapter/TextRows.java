/*
 * Two helpers shared by the adapters that build their cells in code: a dp-to-pixel conversion and
 * a plain TextView preset with a size and colour.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Plain text cells of the simple lists built in code.
 */
final class TextRows {

    private TextRows() {
    }

    /**
     * The fractional pixel value is truncated by the int cast, so 12.5 dp at density 1.5 (18.75
     * px) gives 18 px.
     */
    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The colour must be a string Color.parseColor accepts, otherwise it throws
     * IllegalArgumentException. Callers may still override the vertical centring set here.
     */
    static TextView text(Context context, float sp, String color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }
}
