// Stand-in for MPAndroidChart 3.0.x as modified by the app (JitPack only, no registry serves it): a y axis with its
// limit lines, and the app's setshowMid, which draws a solid line across the middle of the axis range.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean showMid;

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void setshowMid(boolean showMid) {
        this.showMid = showMid;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public boolean isShowMid() {
        return showMid;
    }
}
