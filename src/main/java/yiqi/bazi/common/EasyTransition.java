/*
 * Carries shared views from one screen to the next and animates them between their old and new
 * bounds. startActivity runs on the first screen: it packs each view's id, left, top, width and
 * height into one int array in the intent and starts the next screen with no window animation. On
 * the new screen, enter waits for the first draw, lays each view with a matching id over its old
 * bounds and animates it back to its own place. exit animates those views to the old bounds and
 * then closes the screen.
 */
package yiqi.bazi.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Shared-element screen changes: the next screen's views with the ids of the shared views grow
 * from where those views were on the first screen (enter), and shrink back there before the
 * screen closes (exit).
 */
public class EasyTransition {

    /**
     * Intent extra key written by startActivity and read by both enter and exit.
     */
    private static final String EXTRA_ATTRS = "easy_transition_attrs";

    /** Starts the intent's screen without the window animation, handing it the shared views. */
    public static void startActivity(Intent intent, EasyTransitionOptions options) {
        ArrayList<int[]> attrs = options.getViewAttrs();
        // Five ints per view, back to back: with two views the array has ten entries, and the
        // second view's id sits at index 5.
        int[] flat = new int[attrs.size() * 5];
        for (int i = 0; i < attrs.size(); i++) {
            System.arraycopy(attrs.get(i), 0, flat, i * 5, 5);
        }
        intent.putExtra(EXTRA_ATTRS, flat);
        Activity activity = options.getActivity();
        activity.startActivity(intent);
        // Called right after starting, this cancels the window animation, so only the view
        // animation in enter is seen.
        activity.overridePendingTransition(0, 0);
    }

    /** Animates the shared views in from their old places, then tells the listener. */
    public static void enter(final Activity activity, final long duration, final TimeInterpolator interpolator,
                             final Animator.AnimatorListener listener) {
        final int[] attrs = activity.getIntent().getIntArrayExtra(EXTRA_ATTRS);
        // When nothing was handed over, the listener still hears an end (with a null animator), so
        // callers waiting on it go on.
        if (attrs == null || attrs.length == 0) {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the setup runs only once; by pre-draw the views are laid out,
                // so their sizes and screen positions are known.
                decor.getViewTreeObserver().removeOnPreDrawListener(this);
                boolean first = true;
                for (int i = 0; i + 4 < attrs.length; i += 5) {
                    View view = activity.findViewById(attrs[i]);
                    // Views that are not found or not yet sized are skipped; a zero size would
                    // also make the scale below divide by zero.
                    if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                        continue;
                    }
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // The pivot is at the top-left, so translation and scale line the view's
                    // corner up with the old one. For example, an old left of 40 and width of 100
                    // against a new left of 10 and width of 200 give translationX 30 and scaleX
                    // 0.5.
                    view.setPivotX(0);
                    view.setPivotY(0);
                    view.setTranslationX(attrs[i + 1] - location[0]);
                    view.setTranslationY(attrs[i + 2] - location[1]);
                    view.setScaleX(attrs[i + 3] / (float) view.getWidth());
                    view.setScaleY(attrs[i + 4] / (float) view.getHeight());
                    android.view.ViewPropertyAnimator animator = view.animate().translationX(0).translationY(0)
                            .scaleX(1).scaleY(1).setDuration(duration).setInterpolator(interpolator);
                    // Only the first animated view carries the listener, so it hears one end
                    // rather than one per view.
                    if (first && listener != null) {
                        animator.setListener(listener);
                    }
                    first = false;
                }
                // No view could be animated, so the end is reported at once.
                if (first && listener != null) {
                    listener.onAnimationEnd(null);
                }
                return true;
            }
        });
    }

    /** Animates the shared views back to their old places, then closes the screen. */
    public static void exit(final Activity activity, long duration, TimeInterpolator interpolator) {
        int[] attrs = activity.getIntent().getIntArrayExtra(EXTRA_ATTRS);
        View last = null;
        for (int i = 0; attrs != null && i + 4 < attrs.length; i += 5) {
            View view = activity.findViewById(attrs[i]);
            if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                continue;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            view.setPivotX(0);
            view.setPivotY(0);
            view.animate().translationX(attrs[i + 1] - location[0]).translationY(attrs[i + 2] - location[1])
                    .scaleX(attrs[i + 3] / (float) view.getWidth()).scaleY(attrs[i + 4] / (float) view.getHeight())
                    .setDuration(duration).setInterpolator(interpolator);
            last = view;
        }
        // With nothing to animate, the screen closes straight away, again with no window
        // animation.
        if (last == null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return;
        }
        // The screen closes when the last animated view's animation ends.
        last.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        });
    }
}
