// Stand-in for MPAndroidChart 3.0.x as modified by the app (JitPack only, no registry serves it): a text drawn in the
// lower right corner of the chart.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;
    private String text = "";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }
}
