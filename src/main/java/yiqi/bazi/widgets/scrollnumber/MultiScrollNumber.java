/*
 * Draws a signed integer as one centred line of text and, each time a number is set, animates its
 * digit columns rolling upward from 0 to their digits. setNumber rebuilds the text, replaces any
 * running animator and asks for a new layout. The animator's updates write progress and
 * invalidate, and onDraw reads progress to place each column. onMeasure sizes the view to one text
 * line and the text's width, and detaching the view ends the animation.
 */
package yiqi.bazi.widgets.scrollnumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Number whose digits roll up from 0 to their value, like an odometer, each digit column on its
 * own. setNumber starts the roll; setScrollVelocity sets its speed (a higher value is faster,
 * 10 taking about 1.2 s; the default is 20). The number is drawn centred.
 */
public class MultiScrollNumber extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String digits = "";
    /**
     * Animation fraction from 0 to 1; at 1 onDraw draws plain text, so a view drawn before any
     * setNumber shows no roll.
     */
    private float progress = 1f;
    /**
     * Higher is faster; it is read only when setNumber builds the animator, so a change affects
     * the next roll.
     */
    private int velocity = 20;
    private ValueAnimator animator;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFF5611);
        paint.setTextSize(30 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
    }

    public void setScrollVelocity(int velocity) {
        // Clamped to at least 1 so the division in setNumber never divides by zero or turns
        // negative.
        this.velocity = Math.max(1, velocity);
    }

    public void setNumber(int number) {
        // The sign is split off so the minus is a plain character that onDraw never rolls: -305
        // becomes "-305", with only its three digits animating.
        setNumber(String.valueOf(Math.abs(number)), number < 0);
    }

    private void setNumber(String value, boolean negative) {
        digits = (negative ? "-" : "") + value;
        // Cancelling the old animator stops its listener from writing progress while the new run
        // plays.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Duration is 12000 / velocity ms with a 200 ms floor: 20 gives 600 ms, 10 gives 1200 ms,
        // and 60 or more gives 200 ms.
        animator.setDuration(Math.max(200L, 12000L / velocity));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Reset before start so a frame drawn before the first update shows the columns at 0
        // rather than the old settled number.
        progress = 0f;
        // The new text may be wider or narrower, so measurement has to run again.
        requestLayout();
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height is the full font box from top to bottom, the same band that onDraw clips to.
        int wantH = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        // An empty string measures as "0", so the view keeps one digit's width before the first
        // number.
        int wantW = (int) Math.ceil(paint.measureText(digits.isEmpty() ? "0" : digits)) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (digits.isEmpty()) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineH = fm.bottom - fm.top;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Moves the baseline so the middle of the font box sits on centerY.
        float baseline = centerY - (fm.top + fm.bottom) / 2f;
        float total = paint.measureText(digits);
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        canvas.save();
        // Clipping to one line height cuts off the digit sliding out above and the one coming in
        // from below at the band's edges.
        canvas.clipRect(0, centerY - lineH / 2f, getWidth(), centerY + lineH / 2f);
        for (int i = 0; i < digits.length(); i++) {
            String ch = String.valueOf(digits.charAt(i));
            float w = paint.measureText(ch);
            float cx = x + w / 2f;
            char c = digits.charAt(i);
            if (c >= '0' && c <= '9' && progress < 1f) {
                // Column i rolls from 0 up to its digit; columns further right settle a little sooner.
                int target = c - '0';
                // Worked: at progress 0.5, column i=2 holding 7 gets 7 × min(1, 0.5 × 1.3) = 4.55
                // steps, so 4 is drawn 0.55 line up and 5 comes in 0.45 line below.
                float steps = target * Math.min(1f, progress * (1f + 0.15f * i)) ;
                int cur = (int) Math.floor(steps);
                float frac = steps - cur;
                canvas.drawText(String.valueOf(cur % 10), cx, baseline - frac * lineH, paint);
                if (frac > 0f) {
                    canvas.drawText(String.valueOf((cur + 1) % 10), cx, baseline + (1f - frac) * lineH, paint);
                }
            } else {
                // The minus sign, and every character once progress reaches 1, is drawn still in
                // its slot.
                canvas.drawText(ch, cx, baseline, paint);
            }
            // Each character advances x by its own width, so the columns add up to the total that
            // was measured for centring.
            x += w;
        }
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // end() rather than cancel() jumps to the final value, so the listener sets progress
            // to 1 and the number shows settled.
            animator.end();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
