// Stand-in for the MVVM framework library's TextView binding adapters (not served by any registry).
package me.goldze.mvvmhabit.binding.viewadapter.textview;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.TextView;

import me.goldze.mvvmhabit.pojo.LuckItemVo;

/** The TextView adapters that the generated bindings call. */
public class ViewAdapter {

    /** The styled text when useSpan, else the plain text. */
    public static void setSpan(TextView textView, SpannableStringBuilder span, boolean useSpan, String text) {
        if (useSpan) {
            setSpanText(textView, span);
        } else {
            textView.setText(text);
        }
    }

    /** Styled text; its clickable spans respond to taps. */
    public static void setSpanText(TextView textView, SpannableStringBuilder span) {
        textView.setText(span);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** A colour such as "#333333"; null or empty leaves the colour. */
    public static void setTextColor(TextView textView, String color) {
        if (color != null && !color.isEmpty()) {
            textView.setTextColor(Color.parseColor(color));
        }
    }

    /** The colour of a luck row: white when selected, grey for a title row, dark otherwise. */
    public static void setTextColor(TextView textView, int type, boolean selected) {
        if (selected) {
            textView.setTextColor(Color.WHITE);
        } else if (type == LuckItemVo.type_all_month_title) {
            textView.setTextColor(Color.parseColor("#999999"));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    /** The text size in sp. */
    public static void setTextSize(TextView textView, int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public static void setHtml(TextView textView, String html) {
        textView.setText(html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    /** A drawable resource left of the text; 0 removes it. */
    public static void setDrawableLeft(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public static void setUnderLine(TextView textView, boolean underline) {
        int flags = textView.getPaintFlags();
        textView.setPaintFlags(underline ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
    }
}
