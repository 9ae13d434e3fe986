/*
 * Overlay view whose bang finds the target's centre in overlay coordinates, shrinks the target to
 * a fifth and springs it back, and runs a 700 ms animator whose progress drives onDraw. Progress
 * rests at 1, which draws nothing, so the overlay stays blank between bursts.
 */
package yiqi.bazi.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

/**
 * "Like" burst: a transparent overlay laid over the whole window that draws a ring and a spray
 * of dots around the view passed to bang(), while that view pops back from a small scale.
 * attach2Window adds the overlay to the activity's decor view.
 */
public class SmallBang extends View {

    private static final long DURATION = 700L;
    private static final int DOT_COUNT = 12;
    /**
     * Six colours cycled over twelve dots, so dots i and i+6 share a colour and sit opposite each
     * other.
     */
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF5722, 0xFFE91E63, 0xFF9C27B0, 0xFF03A9F4, 0xFF8BC34A};

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SmallBangListener mListener;
    private ValueAnimator animator;
    private float progress = 1f;
    private float centerX, centerY, maxRadius;
    private final int[] location = new int[2];

    public SmallBang(Context context) {
        super(context);
        init();
    }

    public SmallBang(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallBang(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.parseColor("#FF5722"));
        dotPaint.setStyle(Paint.Style.FILL);
        // Not clickable, so touches on the full-window overlay fall through to the views below.
        setClickable(false);
        setFocusable(false);
    }

    /** Adds an overlay to the activity's window and returns it. */
    public static SmallBang attach2Window(Activity activity) {
        // Prefers the content frame, falling back to the decor view; the overlay is added last and
        // matches the parent, so it covers it and draws above the earlier children.
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (rootView == null) {
            rootView = (ViewGroup) activity.getWindow().getDecorView();
        }
        SmallBang smallBang = new SmallBang(activity);
        rootView.addView(smallBang, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return smallBang;
    }

    public void setmListener(SmallBangListener listener) {
        this.mListener = listener;
    }

    /**
     * Plays the burst centred on the view and pops the view in; the listener called is the one set
     * by setmListener when each callback fires (screens set it after calling bang).
     */
    public void bang(final View view) {
        bang(view, -1f, null);
    }

    public void bang(View view, SmallBangListener listener) {
        bang(view, -1f, listener);
    }

    public void bang(final View view, float radius, final SmallBangListener listener) {
        if (view == null) return;
        view.getLocationInWindow(location);
        // The view's location is copied out before the same array is reused for the overlay's own.
        // Example: view at (300, 500) in the window, overlay at (0, 100), view 80×40 gives a
        // centre of (340, 420) in overlay coordinates.
        int vx = location[0], vy = location[1];
        getLocationInWindow(location);
        centerX = vx - location[0] + view.getWidth() / 2f;
        centerY = vy - location[1] + view.getHeight() / 2f;
        // For that 80×40 view the radius is 88; a view with no size yet and no radius given falls
        // back to 60.
        maxRadius = radius > 0 ? radius : Math.max(view.getWidth(), view.getHeight()) * 1.1f;
        if (maxRadius <= 0) maxRadius = 60f;

        // Cancelling a running animator still fires its end listener, which resets progress and
        // calls that burst's onAnimationEnd.
        if (animator != null) animator.cancel();
        view.setScaleX(0.2f);
        view.setScaleY(0.2f);
        // The pop waits 175 ms, then grows over 350 ms and overshoots past full size before
        // settling.
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION / 2)
                .setStartDelay(DURATION / 4).setInterpolator(new OvershootInterpolator(2f)).start();

        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The listener passed to bang wins; otherwise mListener is read now, not when bang
                // was called.
                SmallBangListener l = listener != null ? listener : mListener;
                if (l != null) l.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progress = 1f;
                invalidate();
                SmallBangListener l = listener != null ? listener : mListener;
                if (l != null) l.onAnimationEnd();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 1f) return;
        // First half: a ring grows and thins out. Second half: the dots fly out and fade.
        if (progress < 0.5f) {
            // p maps the first half to 0..1: the stroke shrinks from half the radius plus 1 down
            // to 1 px while the ring widens to 0.6 of the radius.
            float p = progress / 0.5f;
            circlePaint.setStrokeWidth(maxRadius * 0.5f * (1f - p) + 1f);
            canvas.drawCircle(centerX, centerY, maxRadius * 0.6f * p, circlePaint);
        }
        // Dots start at progress 0.3 and span the rest. At progress 0.65, p is 0.5: with a radius
        // of 88 they sit 79.2 px out, 3.52 px in radius, at alpha 127.
        float p = Math.max(0f, (progress - 0.3f) / 0.7f);
        if (p > 0f) {
            float dist = maxRadius * (0.6f + 0.6f * p);
            float r = Math.max(1f, maxRadius * 0.08f * (1f - p));
            dotPaint.setAlpha((int) (255 * (1f - p)));
            for (int i = 0; i < DOT_COUNT; i++) {
                double a = 2 * Math.PI * i / DOT_COUNT;
                dotPaint.setColor(COLORS[i % COLORS.length]);
                // setColor replaces the alpha with the colour's own, so the fade is applied again
                // after it.
                dotPaint.setAlpha((int) (255 * (1f - p)));
                canvas.drawCircle(centerX + (float) (dist * Math.cos(a)),
                        centerY + (float) (dist * Math.sin(a)), r, dotPaint);
            }
        }
    }
}
