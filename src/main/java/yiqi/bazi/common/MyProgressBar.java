/*
 * ProgressBar that draws its completion percentage as white text inside the filled part of the
 * bar. Every setProgress call also recomputes the text, and onDraw places that text horizontally
 * centred over the filled width and vertically centred in the view. Nothing is drawn once the
 * progress is 0.
 */
package yiqi.bazi.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {
    private Paint mPaint;
    private String text_progress;
    /**
     * Holds the last value passed to setProgress and decides whether the text is drawn.
     */
    private int mProgress=50;

    public MyProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        setTextProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress > 0) {
            //计算文本要移动的距离
            int textMove =  (int) ((float) getWidth() * getProgress() / getMax());
            Rect textBound = new Rect();
            mPaint.getTextBounds(text_progress, 0, text_progress.length(), textBound);
            //计算文本在X和Y轴的位置
            int x = (textMove) / 2 - textBound.centerX();
            int y = getHeight() / 2 - textBound.centerY();
            canvas.drawText(text_progress, x, y, mPaint);
        }
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);

    }

    private void setTextProgress(int pressText) {
        mProgress =pressText;
        float progress = (float) pressText / (float) getMax();
        // The percentage is truncated, not rounded. For example, progress 37 of max 120 gives
        // 0.3083, then 30, then "30%".
        int i = (int) (progress * 100.0F);
        text_progress = String.valueOf(i) + "%";

    }
}
