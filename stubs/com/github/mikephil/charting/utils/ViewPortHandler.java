// Stand-in for MPAndroidChart 3.0.x as modified by the app (JitPack only, no registry serves it): handed to value
// formatters; nothing reads it here.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
