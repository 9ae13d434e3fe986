// Stand-in for the MVVM framework library's gradient shape view (not served by any registry).
package me.goldze.mvvmhabit.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/** A view filled with a top-to-bottom gradient between a start and an end colour. */
public class ShapeView extends View {
    private final GradientDrawable drawable = new GradientDrawable();
    private int startColor = Color.TRANSPARENT;
    private int endColor = Color.TRANSPARENT;

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        setBackground(drawable);
    }

    /** A colour such as "#FFCFC0". */
    public void setStartColor(String color) {
        startColor = Color.parseColor(color);
        drawable.setColors(new int[] {startColor, endColor});
    }

    /** A colour such as "#D35C05". */
    public void setEndColor(String color) {
        endColor = Color.parseColor(color);
        drawable.setColors(new int[] {startColor, endColor});
    }
}
