/*
 * Draws a row of square stars whose filled part follows a mark held in the range 0 to starCount.
 * setStarMark and setStarCount keep the mark in that range and trigger a redraw. onMeasure sizes
 * the view from a 20dp default height. onDraw fits the stars to the padded area through starSize,
 * draws each star empty, then draws a filled copy clipped to that star's fraction. The filled copy
 * uses the drawable from setStarFillBitmap when one is set, otherwise the path from buildStar.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of stars showing a mark between 0 and the star count (5 by default); a mark of 3.5 fills
 * three and a half stars. The stars are drawn as paths (empty grey, filled amber) unless
 * setStarFillBitmap gives a drawable for the filled part.
 */
public class StarBar extends View {

    private int starCount = 5;
    private float starMark = 0f;
    private Drawable starFillDrawable;
    private final int fillColor = 0xFFFFB300;
    private final int emptyColor = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public StarBar(Context context) {
        super(context);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the mark, kept between 0 and the star count. */
    public void setStarMark(float mark) {
        // A NaN mark would pass through Math.min and Math.max as NaN, so it becomes 0 before the
        // clamp.
        if (Float.isNaN(mark)) mark = 0f;
        starMark = Math.max(0f, Math.min(mark, starCount));
        invalidate();
    }

    /** The mark, for callers written against RatingBar. */
    public float getRating() {
        return starMark;
    }

    public void setStarCount(int count) {
        // A count of at least 1 keeps the width formula and the draw loop away from zero or
        // negative stars. The mark is cut to match, e.g. 4.5 with a count of 3 becomes 3.
        // requestLayout is needed because the measured width depends on the count.
        starCount = Math.max(1, count);
        if (starMark > starCount) starMark = starCount;
        requestLayout();
        invalidate();
    }

    /** Drawable used for the filled part of the stars. */
    public void setStarFillBitmap(Drawable drawable) {
        starFillDrawable = drawable;
        invalidate();
    }

    /**
     * Star side is the smaller of the padded height and the width split into starCount stars plus
     * starCount-1 quarter-star gaps, e.g. width 260 with 5 stars gives 260/6 ≈ 43.3. It returns 0
     * before layout or when padding uses up the space, and onDraw then draws nothing.
     */
    private float starSize() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        if (h <= 0 || w <= 0) return 0;
        // Stars are square; a gap of a quarter star separates them.
        float byWidth = w / (starCount + (starCount - 1) * 0.25f);
        return Math.min(h, byWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int defSize = (int) (20 * density);
        int h = resolveSize(defSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Star side follows the resolved height, at least 1px. The wanted width is that side times
        // stars plus gaps, e.g. side 40 with 5 stars gives 40 × 6 = 240 plus horizontal padding.
        int star = Math.max(1, h - getPaddingTop() - getPaddingBottom());
        int wantW = (int) (star * (starCount + (starCount - 1) * 0.25f)) + getPaddingLeft() + getPaddingRight();
        int w = resolveSize(wantW, widthMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) return;
        float gap = size * 0.25f;
        // When the width limits the star size, the row is centred vertically in the padded height.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            // Fill fraction of star i, e.g. mark 3.5 gives 1 for stars 0–2, 0.5 for star 3 and 0
            // for star 4.
            float fill = Math.max(0f, Math.min(1f, starMark - i));
            drawStar(canvas, left, top, size, 0f, 1f, false);
            if (fill > 0f) drawStar(canvas, left, top, size, 0f, fill, true);
        }
    }

    /**
     * The clip keeps only the band from fraction from to fraction to of the star's width, so a
     * partial fill shows its left part. save/restore keeps that clip off later stars. Empty stars
     * always use the path, even when a fill drawable is set.
     */
    private void drawStar(Canvas canvas, float left, float top, float size, float from, float to, boolean filled) {
        canvas.save();
        canvas.clipRect(left + size * from, top, left + size * to, top + size);
        Drawable d = filled ? starFillDrawable : null;
        if (d != null) {
            d.setBounds((int) left, (int) top, (int) (left + size), (int) (top + size));
            d.draw(canvas);
        } else {
            buildStar(left, top, size);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(filled ? fillColor : emptyColor);
            canvas.drawPath(starPath, paint);
        }
        canvas.restore();
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f, cy = top + size / 2f;
        // Ten points spaced 36° apart, starting straight up at -90°, alternate between the outer
        // radius and an inner one at 40% of it. Each point is lowered by 5% of the outer radius.
        float outer = size / 2f, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double a = -Math.PI / 2 + k * Math.PI / 5;
            float r = (k % 2 == 0) ? outer : inner;
            float x = cx + (float) (r * Math.cos(a));
            float y = cy + (float) (r * Math.sin(a)) + outer * 0.05f;
            if (k == 0) starPath.moveTo(x, y); else starPath.lineTo(x, y);
        }
        starPath.close();
    }
}
