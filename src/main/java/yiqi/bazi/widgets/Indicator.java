/*
 * Draws three bars rising from the bottom edge, with heights from a sine of one shared phase that
 * an endlessly repeating animator advances, redrawing each frame. Detaching cancels the animator,
 * so a later setRestart starts it again.
 */
package yiqi.bazi.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "now playing" bars: three bars bouncing up and down while audio plays.
 */
public class Indicator extends View {

    private static final int BARS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The phase sweeps 0 to 2π every 900 ms; the absolute sine repeats each π, so every bar
     * bounces twice per cycle.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
    private float phase;

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#CA943C"));
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /** Starts (or resumes) the bouncing. */
    public void setRestart() {
        if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    /** Freezes the bars where they are. */
    public void setPause() {
        animator.pause();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Three bars and two equal gaps make five slots: a 50 px wide view gives 10 px bars at
        // left 0, 20 and 40.
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            // Heights stay within 35% to 100% of the view, each bar 1.1 radians behind the
            // previous one.
            float level = 0.35f + 0.65f * (float) Math.abs(Math.sin(phase + i * 1.1));
            float left = i * barWidth * 2;
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
    }
}
