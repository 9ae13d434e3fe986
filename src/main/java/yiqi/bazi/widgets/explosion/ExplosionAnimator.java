/*
 * Value animator that breaks a bitmap into coloured circular particles and draws them flying apart
 * over 1.5 seconds. The constructor samples the particles once. A host view calls draw from its
 * own drawing. Each draw advances every particle to the current animated fraction and invalidates
 * the container, so drawing repeats while the animation is started.
 */
package yiqi.bazi.widgets.explosion;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ExplosionAnimator extends ValueAnimator {


    public static final int DEFAULT_DURATION = 1500;

    private Paint mPaint = new Paint();

    private Particle[][] mParticles;
    private View mContainer;

    public ExplosionAnimator(View container, Bitmap bitmap, Rect bound) {
        mContainer = container;
        setFloatValues(0.0f, 1.0f);
        setDuration(DEFAULT_DURATION);
        mParticles = generateParticles(bitmap, bound);
    }

    /**
     * Splits bound into 6-pixel cells and samples one bitmap pixel per cell. For example, a 120x60
     * bound and a 240x120 bitmap give 20x10 particles with a 12-pixel step, so particle (3,2)
     * takes pixel (36,24). bound must be at least 6 pixels in each direction.
     */
    private Particle[][] generateParticles(Bitmap bitmap, Rect bound) {
        int partLen = 6;
        int particlesX = bound.width() / partLen;
        int particlesY = bound.height() / partLen;
        int widthInterval = bitmap.getWidth() / particlesX;
        int heightInterval = bitmap.getHeight() / particlesY;
        Particle[][] particles = new Particle[particlesY][particlesX];
        for (int row = 0; row < particlesY; row++) {
            for (int coloum = 0; coloum < particlesX; coloum++) {
                int color = bitmap.getPixel(coloum * widthInterval, row * heightInterval);
                Point point = new Point(coloum, row);
                Particle particle = Particle.generateParticle(color, bound, point);
                particles[row][coloum] = particle;
            }
        }
        return particles;
    }

    public void draw(Canvas canvas) {
        // Before start, nothing is drawn.
        if (!isStarted()) {
            return;
        }
        for (Particle[] particleRow : mParticles) {
            for (Particle particle : particleRow) {
                particle.advance((Float) getAnimatedValue());
                mPaint.setColor(particle.color);
                // Multiplies the colour's own alpha by the particle's fade factor.
                mPaint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
                canvas.drawCircle(particle.cx, particle.cy, particle.radius, mPaint);
            }
        }
        // Requests the next frame so the host redraws and calls draw again.
        mContainer.invalidate();
    }

    @Override
    public void start() {
        super.start();
        // Invalidates at once so the first frame is drawn without waiting for another redraw.
        mContainer.invalidate();
    }

}
