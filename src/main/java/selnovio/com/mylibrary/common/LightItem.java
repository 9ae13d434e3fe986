package selnovio.com.mylibrary.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * One floating light of a LightView: starts at a random place, drifts by opt pixels a frame
 * (direction 0 upwards, 1 downwards) with a little sideways sway, and starts over on the other side
 * when it leaves the view.
 */
public class LightItem {

    private static final Random RANDOM = new Random();
    private final int width;
    private final int height;
    private final Bitmap bitmap;
    private final float speed;
    private final int direction;
    private final Paint paint = new Paint();
    private float x;
    private float y;
    private float sway;

    public LightItem(int width, int height, Bitmap bitmap, float opt, int alpha, int direction) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        this.bitmap = bitmap;
        this.speed = opt > 0 ? opt : 1 + RANDOM.nextFloat() * 2;
        this.direction = direction;
        paint.setAntiAlias(true);
        paint.setAlpha(alpha);
        x = RANDOM.nextInt(this.width);
        y = RANDOM.nextInt(this.height);
        sway = (RANDOM.nextFloat() - 0.5f) * speed;
    }

    public void move() {
        y += direction == 1 ? speed : -speed;
        x += sway;
        int size = bitmap == null ? 0 : bitmap.getHeight();
        if (y < -size || y > height + size || x < -size || x > width + size) {
            x = RANDOM.nextInt(width);
            y = direction == 1 ? -size : height;
            sway = (RANDOM.nextFloat() - 0.5f) * speed;
        }
    }

    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x, y, paint);
        }
    }
}
