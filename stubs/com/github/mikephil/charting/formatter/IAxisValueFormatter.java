// Stand-in for MPAndroidChart 3.0.x as modified by the app (JitPack only, no registry serves it): the text of an axis
// label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
