// Stand-in for MPAndroidChart 3.0.x as modified by the app (JitPack only, no registry serves it): the labels of the
// data sets, drawn below the chart.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    public enum LegendForm {
        NONE, SQUARE, CIRCLE, LINE
    }

    private boolean enabled = true;
    private LegendForm form = LegendForm.SQUARE;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LegendForm getForm() {
        return form;
    }

    public int getTextColor() {
        return textColor;
    }
}
