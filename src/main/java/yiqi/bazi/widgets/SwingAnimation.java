/*
 * Rotation for Android's view animation framework that swings through three angles around a pivot.
 * The constructor stores the angles and the pivot description. initialize, which the framework
 * calls with the view and parent sizes before running, turns the pivot into pixels.
 * applyTransformation then sets a rotation about that pivot for each frame.
 */
package yiqi.bazi.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A pendulum swing around a pivot: from the middle angle out to the left angle, across to the
 * right angle and back to the middle, over one run of the animation.
 */
public class SwingAnimation extends Animation {

    private final float middleDegrees;
    private final float leftDegrees;
    private final float rightDegrees;
    private final int pivotXType;
    private final float pivotXValue;
    private final int pivotYType;
    private final float pivotYValue;
    private float pivotX;
    private float pivotY;

    public SwingAnimation(float middleDegrees, float leftDegrees, float rightDegrees, int pivotXType, float pivotXValue,
                          int pivotYType, float pivotYValue) {
        this.middleDegrees = middleDegrees;
        this.leftDegrees = leftDegrees;
        this.rightDegrees = rightDegrees;
        this.pivotXType = pivotXType;
        this.pivotXValue = pivotXValue;
        this.pivotYType = pivotYType;
        this.pivotYValue = pivotYValue;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Animation.resolveSize reads the pivot type (absolute, relative to self or relative to
        // parent). It treats the value as pixels or as a fraction of the view's or the parent's
        // size.
        pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
        pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees;
        // The first quarter of the time goes middle→left, the middle half goes left→right and the
        // last quarter goes right→middle. With middle 0, left -30 and right 30: t 0.125 gives -15,
        // t 0.5 gives -30 + 60 × 0.5 = 0, and t 1 gives 0.
        if (interpolatedTime < 0.25f) {
            degrees = middleDegrees + (leftDegrees - middleDegrees) * (interpolatedTime / 0.25f);
        } else if (interpolatedTime < 0.75f) {
            degrees = leftDegrees + (rightDegrees - leftDegrees) * ((interpolatedTime - 0.25f) / 0.5f);
        } else {
            degrees = rightDegrees + (middleDegrees - rightDegrees) * ((interpolatedTime - 0.75f) / 0.25f);
        }
        t.getMatrix().setRotate(degrees, pivotX, pivotY);
    }
}
