/*
 * Builds a horizontal row of three child views in code: a label, a value text and an image. The
 * constructor fixes their sizes and order. The setters only forward text, colours, the image and
 * click listeners to these children.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row: a label on the left, a value (or its hint) on the right and an arrow image.
 */
public class CustomNavigatorBar extends LinearLayout {

    private final TextView leftText;
    private final TextView rightText;
    private final ImageView rightImage;

    public CustomNavigatorBar(Context context) {
        this(context, null);
    }

    public CustomNavigatorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // END gravity places the value next to the image rather than right after the label.
        rightText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightImage = new ImageView(context);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the value text all the space the label and image leave,
        // which keeps the image at the end of the row.
        addView(rightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    /** The value view itself, for callers that read or set its text. */
    public TextView getRightText() {
        // Returns the live view, so any change made through it shows in the row at once.
        return rightText;
    }

    public void setHintText(String hint) {
        // The hint shows only while the value text is empty.
        rightText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        rightText.setHintTextColor(color);
    }

    public void setRightImage(Drawable drawable) {
        rightImage.setImageDrawable(drawable);
    }

    public void setRightImageOnClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        // The value text and the image each take their own listener; the row itself gets none
        // here.
        rightText.setOnClickListener(listener);
    }
}
