// Stand-in for lihangleo2 ShadowLayout (JitPack only, no registry serves it): a FrameLayout whose background colour,
// gradient and stroke can be set; no shadow is drawn.
package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private GradientDrawable drawable;
    private Integer startColor;
    private Integer endColor;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The drawable all setters change; it replaces the XML background the first time one is called. */
    private GradientDrawable drawable() {
        if (drawable == null) {
            drawable = new GradientDrawable();
            setBackground(drawable);
        }
        return drawable;
    }

    public void setLayoutBackground(int color) {
        startColor = null;
        endColor = null;
        drawable().setColor(color);
    }

    public void setStrokeColor(int color) {
        drawable().setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), color);
    }

    public void setStartColor(int color) {
        startColor = color;
        applyGradient();
    }

    public void setEndColor(int color) {
        endColor = color;
        applyGradient();
    }

    private void applyGradient() {
        int start = startColor != null ? startColor : endColor;
        int end = endColor != null ? endColor : startColor;
        drawable().setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable().setColors(new int[]{start, end});
    }
}
