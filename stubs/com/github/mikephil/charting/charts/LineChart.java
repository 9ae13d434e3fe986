// Stand-in for MPAndroidChart 3.0.x as modified by the app (JitPack only, no registry serves it): a View that holds its
// LineData and draws it plainly: grid, axis labels, limit lines, lines (straight or cubic), fill, circles, values, the
// images of the app's setImages above the points, legend and description. It does not react to touch.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is only kept for callers to configure; it is never drawn or used for scaling
     * here, while the library draws it by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private LineData data;
    private List<Bitmap> images = new ArrayList<>();
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private int maxVisibleValueCount = 100;
    private float visibleXRange = -1;
    private float viewStartX = Float.NaN;
    private float phaseX = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** The app's addition: one bitmap per entry, drawn above the points of the first line. */
    public void setImages(List<Bitmap> images) {
        this.images = images == null ? new ArrayList<Bitmap>() : images;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Draws the lines from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Values are written at the points only while the data has fewer entries than count. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** Touch is not handled by this chart. */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /** Shows at most range x units at a time. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
        invalidate();
    }

    /** Scrolls so that the shown x range starts at xValue. */
    public void moveViewToX(float xValue) {
        viewStartX = xValue;
        invalidate();
    }

    /**
     * Only xValue is applied; yValue and axis are ignored, whereas the library also centers the
     * viewport vertically on yValue.
     */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        moveViewToX(xValue);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** {min, max} of the axis: its own limits where set, otherwise those of the data. */
    private float[] range(AxisBase axis, boolean x) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : ((LineDataSet) set).getEntries()) {
                float v = x ? e.getX() : e.getY();
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        // No extra space is added around the data here; the library's y axis pads the computed
        // range by a percentage at top and bottom by default.
        if (min > max) {
            min = 0;
            max = 1;
        }
        if (axis.getAxisMinimum() != null) min = axis.getAxisMinimum();
        if (axis.getAxisMaximum() != null) max = axis.getAxisMaximum();
        // Flat data, e.g. every y equal to 5, gives {5, 6} here; the library widens both ends by
        // one instead.
        if (min == max) max = min + 1;
        return new float[]{min, max};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] xr = range(xAxis, true);
        float[] yr = range(axisLeft, false);
        if (visibleXRange > 0 && visibleXRange < xr[1] - xr[0]) {
            float start = Float.isNaN(viewStartX) ? xr[0]
                    : Math.max(xr[0], Math.min(viewStartX, xr[1] - visibleXRange));
            xr = new float[]{start, start + visibleXRange};
        }
        List<Float> yLabels = axisLeft.labelValues(yr[0], yr[1]);
        List<Float> xLabels = xAxis.labelValues(xr[0], xr[1]);

        // Room for the labels around the content.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float left = dp(8);
        if (axisLeft.isEnabled() && axisLeft.isDrawLabels()) {
            float widest = 0;
            for (float v : yLabels) widest = Math.max(widest, paint.measureText(axisLeft.format(v)));
            left = widest + dp(axisLeft.getXOffset());
        }
        paint.setTextSize(dp(xAxis.getTextSize()));
        float bottom = getHeight() - dp(4);
        if (xAxis.isEnabled() && xAxis.isDrawLabels()) bottom -= paint.getTextSize() + dp(xAxis.getYOffset());
        if (legendShown()) bottom -= dp(16);
        RectF content = new RectF(left, dp(maxImageHeight() + 12), getWidth() - dp(12), bottom);
        if (content.width() <= 0 || content.height() <= 0) return;

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, content, yr, yLabels);
        drawXAxis(canvas, content, xr, xLabels);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, content, xr, yr, (LineDataSet) data.getDataSetByIndex(i), i);
        }
        canvas.restore();
        drawLegend(canvas);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(8));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(4), getHeight() - dp(4), paint);
        }
    }

    private float px(RectF c, float[] xr, float x) {
        return c.left + (x - xr[0]) / (xr[1] - xr[0]) * c.width();
    }

    private float py(RectF c, float[] yr, float y) {
        return c.bottom - (y - yr[0]) / (yr[1] - yr[0]) * c.height();
    }

    private void gridPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(axis.getGridColor());
        paint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawYAxis(Canvas canvas, RectF c, float[] yr, List<Float> labels) {
        if (!axisLeft.isEnabled()) return;
        for (float v : labels) {
            float y = py(c, yr, v);
            if (axisLeft.isDrawGridLines()) {
                gridPaint(axisLeft);
                Path line = new Path();
                line.moveTo(c.left, y);
                line.lineTo(c.right, y);
                canvas.drawPath(line, paint);
                paint.setPathEffect(null);
            }
            if (axisLeft.isDrawLabels()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.getTextColor());
                paint.setTextSize(dp(axisLeft.getTextSize()));
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.format(v), c.left - dp(axisLeft.getXOffset()),
                        y + paint.getTextSize() / 3, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(axisLeft.getAxisLineColor());
        if (axisLeft.isDrawAxisLine()) canvas.drawLine(c.left, c.top, c.left, c.bottom, paint);
        if (axisLeft.isShowMid()) {
            float mid = py(c, yr, (yr[0] + yr[1]) / 2);
            canvas.drawLine(c.left, mid, c.right, mid, paint);
        }
        // Limit lines are painted before the data, so they end up behind it; the library draws
        // them over the data by default and also supports x-axis limit lines.
        for (LimitLine limit : axisLeft.getLimitLines()) {
            float y = py(c, yr, limit.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(limit.getLineWidth()));
            paint.setColor(limit.getLineColor());
            canvas.drawLine(c.left, y, c.right, y, paint);
            if (limit.getLabel() != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(limit.getTextColor());
                paint.setTextSize(dp(limit.getTextSize()));
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(limit.getLabel(), c.right, y - dp(limit.getLineWidth()) - dp(2), paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, RectF c, float[] xr, List<Float> labels) {
        if (!xAxis.isEnabled()) return;
        for (float v : labels) {
            float x = px(c, xr, v);
            if (xAxis.isDrawGridLines()) {
                gridPaint(xAxis);
                canvas.drawLine(x, c.top, x, c.bottom, paint);
                paint.setPathEffect(null);
            }
            if (xAxis.isDrawLabels()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                paint.setTextSize(dp(xAxis.getTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(xAxis.format(v), x, c.bottom + dp(xAxis.getYOffset()) + paint.getTextSize(), paint);
            }
        }
        if (xAxis.isDrawAxisLine()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(c.left, c.bottom, c.right, c.bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, RectF c, float[] xr, float[] yr, LineDataSet set, int index) {
        List<Entry> entries = set.getEntries();
        int count = (int) Math.ceil(entries.size() * phaseX);
        if (count == 0) return;
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            xs[i] = px(c, xr, entries.get(i).getX());
            ys[i] = py(c, yr, entries.get(i).getY());
        }
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int i = 1; i < count; i++) {
            // HORIZONTAL_BEZIER is drawn as the cubic curve here; the library places both control
            // points at the middle x of each segment, giving flat tangents at the points.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float k = set.getCubicIntensity();
                float prevDx = (xs[i] - xs[Math.max(i - 2, 0)]) * k, prevDy = (ys[i] - ys[Math.max(i - 2, 0)]) * k;
                int next = Math.min(i + 1, count - 1);
                float dx = (xs[next] - xs[i - 1]) * k, dy = (ys[next] - ys[i - 1]) * k;
                line.cubicTo(xs[i - 1] + prevDx, ys[i - 1] + prevDy, xs[i] - dx, ys[i] - dy, xs[i], ys[i]);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                line.lineTo(xs[i], ys[i - 1]);
                line.lineTo(xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // The fill always closes at the bottom of the content area; the library's default fill
            // formatter may close it at zero or at the top instead.
            fill.lineTo(xs[count - 1], c.bottom);
            fill.lineTo(xs[0], c.bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                drawable.setBounds((int) xs[0], (int) c.top, (int) Math.ceil(xs[count - 1]), (int) c.bottom);
                drawable.draw(canvas);
            } else {
                canvas.drawColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
            }
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);

        paint.setStyle(Paint.Style.FILL);
        float radius = dp(set.getCircleRadius());
        float hole = dp(set.getCircleHoleRadius());
        // Circles are drawn for every set and their holes are always white here; the library
        // honours the set's draw-circles switch and circle hole colour.
        for (int i = 0; i < count; i++) {
            paint.setColor(set.getCircleColor(i));
            canvas.drawCircle(xs[i], ys[i], radius, paint);
            if (set.isDrawCircleHoleEnabled() && hole < radius) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(xs[i], ys[i], hole, paint);
            }
        }

        float textTop = radius + dp(2);
        if (data.isDrawValuesEnabled() && data.getEntryCount() < maxVisibleValueCount) {
            paint.setColor(data.getValueTextColor());
            Float size = set.getValueTextSize();
            paint.setTextSize(dp(size != null ? size : data.getValueTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                // Without a formatter the raw float is written, e.g. 12.0; the library falls back
                // to a default formatter whose decimals follow the data range.
                String text = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(e.getY(), e, index, viewPortHandler)
                        : String.valueOf(e.getY());
                canvas.drawText(text, xs[i], ys[i] - textTop, paint);
            }
            textTop += paint.getTextSize();
        }
        if (index == 0) {
            float maxHeight = dp(maxImageHeight());
            for (int i = 0; i < count && i < images.size(); i++) {
                Bitmap image = images.get(i);
                if (image == null || image.getWidth() <= 1) continue;
                float h = Math.min(maxHeight, image.getHeight());
                float w = image.getWidth() * h / image.getHeight();
                float bottomY = ys[i] - textTop - dp(2);
                canvas.drawBitmap(image, null, new RectF(xs[i] - w / 2, bottomY - h, xs[i] + w / 2, bottomY), paint);
            }
        }
    }

    /** Height in dp kept free above the lines for the images of setImages. */
    private float maxImageHeight() {
        return images.isEmpty() ? 0 : 20;
    }

    private boolean legendShown() {
        if (!legend.isEnabled()) return false;
        for (ILineDataSet set : data.getDataSets()) {
            String label = ((LineDataSet) set).getLabel();
            if (label != null && !label.isEmpty()) return true;
        }
        return false;
    }

    private void drawLegend(Canvas canvas) {
        if (!legendShown()) return;
        float x = dp(8);
        float y = getHeight() - dp(6);
        float box = dp(8);
        paint.setTextSize(dp(10));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        for (ILineDataSet item : data.getDataSets()) {
            LineDataSet set = (LineDataSet) item;
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            if (legend.getForm() != Legend.LegendForm.NONE) {
                paint.setColor(set.getColor());
                // Every form other than NONE is drawn as a square here; the library also draws
                // CIRCLE and LINE forms as such.
                canvas.drawRect(x, y - box, x + box, y, paint);
                x += box + dp(4);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x, y, paint);
            x += paint.measureText(set.getLabel()) + dp(12);
        }
    }
}
