/*
 * Draws a circular progress indicator in the largest square centred in the view: a full background
 * ring, then an arc from the top for the progress. The value can also be shown as a percentage in
 * the centre. setProgress clamps the value and redraws, and every draw recomputes the geometry
 * from the current view size.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise by the progress (0..100), with the percentage in the middle unless that
 * is switched off.
 */
public class CustomCircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private boolean showPercentage = true;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setIsShowPercentage(boolean showPercentage) {
        this.showPercentage = showPercentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        ringPaint.setStrokeWidth(stroke);
        // Insets the oval by half the stroke so the ring stays inside the square. A 200 × 100 view
        // gives size 100 and stroke 10, so the oval runs from (55, 5) to (145, 95).
        oval.set((getWidth() - size) / 2 + stroke / 2, (getHeight() - size) / 2 + stroke / 2,
                (getWidth() + size) / 2 - stroke / 2, (getHeight() + size) / 2 - stroke / 2);
        ringPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#CA943C"));
        // -90 degrees is the top, and the sweep is 3.6 degrees per percent, so 25 draws a quarter
        // ring clockwise.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        if (showPercentage) {
            textPaint.setTextSize(size / 4);
            // Subtracting half of ascent plus descent centres the text's glyph box on the view's
            // middle.
            float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(progress + "%", getWidth() / 2f, baseline, textPaint);
        }
    }
}
