/*
 * Abstract View that fixes a chart's drawing order. onDraw hands the same anti-aliased Paint to
 * seven abstract steps: axes first, then their scales and scale labels, with the columns last so
 * they paint over everything before them.
 */
package selnovio.com.mylibrary.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chart: onDraw calls the subclass's drawing steps in order (axes, their scales and values,
 * then the columns) with one shared Paint.
 */
public abstract class GraphBaseView extends View {

    /**
     * Shared by all steps and frames, so any color, width or text size one step leaves on it
     * carries into the next step.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This is the only constructor, so every subclass has to pass context, attributes and a
     * default style attribute.
     */
    public GraphBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawXAxis(canvas, mPaint);
        drawYAxis(canvas, mPaint);
        drawXAxisScale(canvas, mPaint);
        drawXAxisScaleValue(canvas, mPaint);
        drawYAxisScale(canvas, mPaint);
        drawYAxisScaleValue(canvas, mPaint);
        drawColumn(canvas, mPaint);
    }

    protected abstract void drawXAxis(Canvas canvas, Paint mPaint);

    protected abstract void drawYAxis(Canvas canvas, Paint mPaint);

    protected abstract void drawXAxisScale(Canvas canvas, Paint mPaint);

    protected abstract void drawXAxisScaleValue(Canvas canvas, Paint mPaint);

    protected abstract void drawYAxisScale(Canvas canvas, Paint mPaint);

    protected abstract void drawYAxisScaleValue(Canvas canvas, Paint mPaint);

    protected abstract void drawColumn(Canvas canvas, Paint mPaint);
}
