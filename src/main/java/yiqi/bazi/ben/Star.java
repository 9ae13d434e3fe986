/*
 * Mutable state of one star in the star animation: x and widthSize stay fixed after construction,
 * while y, alpha, flag and speed have setters so the animation can update them between frames.
 */
package yiqi.bazi.ben;

/**
 * A rising, twinkling star of the star animation: position, right edge, rising speed
 * and alpha (which rises while flag is set).
 */
public class Star {

    private float x;
    private float y;
    /**
     * Held as a plain int; the bean does not clamp it, so callers keep it in the range their
     * drawing expects.
     */
    private int alpha;
    private boolean flag;
    private int widthSize;
    /**
     * Per-frame rise; setSpeed lets the animation change it after construction.
     */
    private float speed;

    public Star(float x, float y, int alpha, boolean flag, int widthSize, int maxY, float speed) {
        this.x = x;
        this.y = y;
        this.alpha = alpha;
        this.flag = flag;
        this.widthSize = widthSize;
        this.speed = speed;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getWidthSize() {
        return widthSize;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
