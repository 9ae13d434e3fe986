package yiqi.bazi.widgets.explosion;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

/**
 * One dot of an explosion. generateParticle places it at its cell of the exploded view; advance
 * moves it outward from the centre of the bound and shrinks and fades it as the progress goes
 * from 0 to 1.
 */
public class Particle {

    private static final Random RANDOM = new Random();
    private static final float PART_LEN = 6f;

    public int color;
    public float alpha;
    public float cx;
    public float cy;
    public float radius;

    private float startX;
    private float startY;
    private float baseRadius;
    private float dx;
    private float dy;
    private float gravity;

    /** Builds the particle of the cell at point (column, row) of the bound, with the cell's colour. */
    public static Particle generateParticle(int color, Rect bound, Point point) {
        Particle p = new Particle();
        p.color = color;
        p.alpha = 1f;
        p.startX = bound.left + point.x * PART_LEN + PART_LEN / 2f;
        p.startY = bound.top + point.y * PART_LEN + PART_LEN / 2f;
        p.cx = p.startX;
        p.cy = p.startY;
        p.baseRadius = PART_LEN / 2f;
        p.radius = p.baseRadius;
        float centerX = bound.exactCenterX();
        float centerY = bound.exactCenterY();
        float spread = Math.max(bound.width(), bound.height()) * (0.4f + RANDOM.nextFloat() * 0.8f);
        float vx = p.startX - centerX;
        float vy = p.startY - centerY;
        float len = (float) Math.sqrt(vx * vx + vy * vy);
        if (len < 0.001f) {
            double a = RANDOM.nextDouble() * Math.PI * 2;
            vx = (float) Math.cos(a);
            vy = (float) Math.sin(a);
            len = 1f;
        }
        p.dx = vx / len * spread;
        p.dy = vy / len * spread;
        p.gravity = bound.height() * (0.2f + RANDOM.nextFloat() * 0.3f);
        return p;
    }

    /** Moves the particle to the given progress, 0 being the start and 1 the end. */
    public void advance(float factor) {
        float f = Math.max(0f, Math.min(1f, factor));
        cx = startX + dx * f;
        cy = startY + dy * f + gravity * f * f;
        radius = baseRadius * (1f - 0.7f * f);
        alpha = 1f - f;
    }
}
