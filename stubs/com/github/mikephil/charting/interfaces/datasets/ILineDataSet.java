// Stand-in for MPAndroidChart 3.0.x as modified by the app (JitPack only, no registry serves it): a line of a LineData.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
    int getEntryCount();
}
