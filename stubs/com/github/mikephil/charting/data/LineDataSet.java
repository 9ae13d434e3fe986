// Stand-in for MPAndroidChart 3.0.x as modified by the app (JitPack only, no registry serves it): the entries of one
// line and how it is drawn. Sizes are in dp.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    private List<Entry> values;
    private final String label;
    private int color = DEFAULT_COLOR;
    private float lineWidth = 1f;
    private List<Integer> circleColors = Collections.singletonList(DEFAULT_COLOR);
    private float circleRadius = 8f;
    private float circleHoleRadius = 4f;
    private boolean drawCircleHole = true;
    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;
    private boolean drawFilled;
    private int fillAlpha = 85;
    private int fillColor = DEFAULT_COLOR;
    private Drawable fillDrawable;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private Float valueTextSize;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public List<Entry> getEntries() {
        return values;
    }

    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<Entry>() : values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    public void clear() {
        values.clear();
    }

    /** Nothing is cached about the entries, so there is nothing to recompute. */
    public void notifyDataSetChanged() {
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Stored unclamped in dp, whereas MPAndroidChart clamps the width to between 0.2 and 10 and
     * converts it to pixels.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setCircleColor(int color) {
        this.circleColors = Collections.singletonList(color);
    }

    /** The colours of the circles in entry order, repeated when there are fewer colours than entries. */
    public void setCircleColors(List<Integer> colors) {
        this.circleColors = colors;
    }

    /**
     * Any radius is kept, while MPAndroidChart logs an error and ignores a radius below 1, and
     * converts a valid one to pixels.
     */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    /**
     * There is no lower bound here, while MPAndroidChart rejects a hole radius below 0.5 with a
     * logged error.
     */
    public void setCircleHoleRadius(float radius) {
        this.circleHoleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setCubicIntensity(float intensity) {
        this.cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillDrawable = null;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    /** Nothing is highlighted in this chart, so the colour is not kept. */
    public void setHighLightColor(int color) {
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getCircleColor(int index) {
        return circleColors.isEmpty() ? color : circleColors.get(index % circleColors.size());
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public Mode getMode() {
        return mode;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public int getFillColor() {
        return fillColor;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    /**
     * Null until setValueTextSize is called, whereas MPAndroidChart's getter returns a float size
     * in pixels.
     */
    public Float getValueTextSize() {
        return valueTextSize;
    }
}
