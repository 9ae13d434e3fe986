// Stand-in for MPAndroidChart 3.0.x as modified by the app (JitPack only, no registry serves it): the x axis; its
// labels are always drawn at the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    /** Every caller asks for BOTTOM, where the labels are drawn anyway. */
    public void setPosition(XAxisPosition position) {
    }
}
