/*
 * Animator TypeEvaluator that moves linearly between two Point values, creating a new Point for
 * each frame.
 */
package yiqi.bazi.widgets;

import android.animation.TypeEvaluator;

import yiqi.bazi.ben.Point;

public class PointEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Point instances or these casts throw.
        Point point1 = (Point) startValue;
        Point point2 = (Point) endValue;

        // Worked example: going from (0,0) to (100,50) with fraction 0.5 gives (50,25).
        float x = point1.getX() + fraction * (point2.getX() - point1.getX());
        float y = point1.getY() + fraction * (point2.getY() - point1.getY());
        return new Point(x, y);
    }
}
