package yiqi.bazi.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

/**
 * Text view that rolls its digits before settling on the text set with setText. start() runs the
 * roll once; characters that are not digits stay as they are.
 * <p>
 * setPianyilian picks how the digits stop: {@link #ALL} stops them together, {@link #FIRSTF_FIRST}
 * stops the first digit first, {@link #FIRSTF_LAST} stops the last digit first.
 */
public class RandomTextView extends AppCompatTextView {

    public static final int ALL = 0;
    public static final int FIRSTF_FIRST = 1;
    public static final int FIRSTF_LAST = 2;

    private static final long DURATION = 1000L;

    private int pianyilian = ALL;
    private ValueAnimator animator;
    private final Random random = new Random();

    public RandomTextView(Context context) {
        super(context);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the stop order, one of ALL, FIRSTF_FIRST or FIRSTF_LAST. Other values act as ALL. */
    public void setPianyilian(int pianyilian) {
        this.pianyilian = pianyilian;
    }

    /** Rolls the digits of the current text for about a second and then shows the text again. */
    public void start() {
        stop();
        final String target = getText() == null ? "" : getText().toString();
        if (target.isEmpty()) return;
        final int len = target.length();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                if (f >= 1f) {
                    setText(target);
                    return;
                }
                StringBuilder sb = new StringBuilder(len);
                for (int i = 0; i < len; i++) {
                    char c = target.charAt(i);
                    if (c < '0' || c > '9' || isSettled(i, len, f)) {
                        sb.append(c);
                    } else {
                        sb.append((char) ('0' + random.nextInt(10)));
                    }
                }
                setText(sb.toString());
            }
        });
        animator.start();
    }

    /** Stops a running roll and leaves the text as it stands. */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private boolean isSettled(int index, int len, float fraction) {
        if (len <= 1) return false;
        switch (pianyilian) {
            case FIRSTF_FIRST:
                return fraction >= (index + 1f) / (len + 1f);
            case FIRSTF_LAST:
                return fraction >= (len - index) / (len + 1f);
            default:
                return false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.end();
            animator = null;
        }
    }
}
