/*
 * Draws ten copies of one bitmap at fixed fractions of the view size and makes them pulse in two
 * opposite phases. The first onDraw builds the star list, once the view has a size, and starts an
 * endless animator. Each animator tick rewrites every Star's scale and alpha and asks for a
 * redraw, and onDraw paints each star from those fields. Animation state is dropped on detach and
 * rebuilt on re-attach, while the star list is built only once.
 */
package yiqi.bazi.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import yiqi.bazi.R;

@Deprecated
public class ShiningStar extends View {

    /**
     * Rows are {x, y, size}. They are filled by initStars and read only while the stars are being
     * built.
     */
    private int[][] starPosition = null;

    private List<Star> stars = new ArrayList<>();

    private Bitmap bitmap = null;

    private Paint paint = null;

    ValueAnimator scaleAnim = null;


    /**
     * Guards the one-time setup. It also tells onAttachedToWindow whether there are stars to
     * animate.
     */
    private boolean isInit = false;

    public ShiningStar(Context context) {
        super(context);
    }

    public ShiningStar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShiningStar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Setup waits for the first draw because initStars divides getWidth() and getHeight(),
        // which are zero before layout.
        if (!isInit) {
            init();
            isInit = true;
        }
        // bitmap is set only by initAnimation, so this check also ensures paint exists. If
        // decoding returned null, nothing is drawn.
        if (bitmap != null) {
            for (int i = 0; i < stars.size(); i++) {
                canvas.save();
                Rect rect = new Rect(stars.get(i).x, stars.get(i).y, stars.get(i).x + stars.get(i).size, stars.get(i).y + stars.get(i).size);
                // Scaling about the star's centre keeps a shrinking star in place instead of
                // pulling it toward the canvas origin. The centre is x + size/2, y + size/2, which
                // is +20 for size 40.
                canvas.scale(stars.get(i).scale, stars.get(i).scale, stars.get(i).x + stars.get(i).size / 2, stars.get(i).y + stars.get(i).size / 2);
                paint.setAlpha((int) stars.get(i).alpha);
                canvas.drawBitmap(bitmap, null, rect, paint);
                paint.setColor(Color.TRANSPARENT);
                canvas.drawRect(rect, paint);
                // Resetting clears the alpha set for this star before the next one is drawn.
                // save/restore only undoes the canvas scale.
                paint.reset();
                canvas.restore();
            }
        }
    }

    private void init() {
        initStars();
        initAnimation();
    }

    private void initStars() {
        // These are twelfths of the view. A 1080 by 1920 view gives 90 and 160, so halfW * 12 =
        // 1080 lands on the right edge.
        int halfW = getWidth() / 12;
        int halfH = getHeight() / 12;
        // nextInt(8) gives 0..7 and each branch takes two values, so every ordering has equal
        // odds. All four hold the same ten points in a different order. The order matters because
        // the animator alternates phase by list index.
        int random = new Random().nextInt(8);
        if (random < 2) {
            starPosition = new int[][]{{halfW, halfH * 2, 40}, {halfW * 10, halfH * 3, 40}, {halfW * 3
                    , halfH * 5, 40}, {halfW * 5, halfH / 2, 40}, {halfW * 4, halfH * 8, 40},
                    {halfW * 7, halfH * 4, 40},
                    {halfW * 2, halfH * 5, 40},
                    {halfW * 8, halfH * 10, 40},
                    {halfW * 9, halfH * 9, 40},
                    {halfW * 12, halfH * 6, 40}};
        } else if (random >= 2 && random < 4) {
            starPosition = new int[][]{{halfW * 7, halfH * 4, 40},
                    {halfW * 2, halfH * 5, 40},
                    {halfW * 8, halfH * 10, 40},
                    {halfW * 9, halfH * 9, 40},
                    {halfW * 12, halfH * 6, 40}
                    , {halfW, halfH * 2, 40}, {halfW * 10, halfH * 3, 40}, {halfW * 3
                    , halfH * 5, 40}, {halfW * 5, halfH / 2, 40}, {halfW * 4, halfH * 8, 40}};
        } else if (random >= 4 && random < 6) {
            starPosition = new int[][]{{halfW, halfH * 2, 40}, {halfW * 10, halfH * 3, 40},
                    {halfW * 9, halfH * 9, 40},
                    {halfW * 12, halfH * 6, 40},
                    {halfW * 7, halfH * 4, 40},
                    {halfW * 2, halfH * 5, 40},
                    {halfW * 8, halfH * 10, 40},
                    {halfW * 3, halfH * 5, 40}, {halfW * 5, halfH / 2, 40}, {halfW * 4, halfH * 8, 40}};
        } else {
            starPosition = new int[][]{{halfW * 3, halfH * 5, 40}
                    , {halfW * 5, halfH / 2, 40}, {halfW * 4, halfH * 8, 40},
                    {halfW * 9, halfH * 9, 40},
                    {halfW * 7, halfH * 4, 40}, {halfW, halfH * 2, 40},
                    {halfW * 10, halfH * 3, 40}, {halfW * 12, halfH * 6, 40},
                    {halfW * 2, halfH * 5, 40},
                    {halfW * 8, halfH * 10, 40}};
        }
        // Every star starts at full size and opacity, and the first animator tick overwrites both.
        for (int i = 0; i < starPosition.length; i++) {
            Star star = new Star();
            star.x = starPosition[i][0];
            star.y = starPosition[i][1];
            star.size = starPosition[i][2];
            star.scale = 1;
            star.alpha = 255;
            stars.add(star);
        }
    }


    private void initAnimation() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.gongde_guang3);
        paint = new Paint();
        paint.setAlpha(255);
        startAnim();
    }


    public void startAnim() {
        // The null check keeps a second animator from being stacked on the same stars. stopAnim
        // nulls the field so a later call can build a fresh animator.
        if (scaleAnim == null) {
            // Runs from 125 to 255 and back to 125 every 3000 ms, forever. The value is used
            // directly as an alpha and, divided by 255, as a scale.
            scaleAnim = ValueAnimator.ofFloat(125f, 255, 125f);
            scaleAnim.setInterpolator(new LinearInterpolator());
            scaleAnim.setDuration(3000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Indices 0, 2, 4... take the inverse branch and 1, 3, 5... the direct one. At
                    // value 125 odd stars get scale 0.49 and alpha 125, and even stars get 0.51
                    // and 130. At 255 odd stars reach scale 1 and alpha 255, while even stars
                    // vanish at scale 0 and alpha 0.
                    boolean left = false;
                    for (int i = 0; i < stars.size(); i++) {
                        if (left) {
                            stars.get(i).scale = (float) animation.getAnimatedValue() / 255f;
                            stars.get(i).alpha = (float) animation.getAnimatedValue();
                        } else {
                            stars.get(i).scale = 1 - (float) animation.getAnimatedValue() / 255f;
                            stars.get(i).alpha = 255 - (float) animation.getAnimatedValue();
                        }
                        left = !left;
                    }
                    // There is one redraw per tick, made after all stars are updated, so a frame
                    // never mixes old and new phases.
                    postInvalidate();
                }
            });
            scaleAnim.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before the first draw there are no stars or bitmap, so starting is left to init. After a
        // detach, stopAnim has nulled scaleAnim and this call rebuilds it.
        if (isInit) {
            startAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the endless animator from invalidating the view after it has left
        // the window.
        stopAnim();
        super.onDetachedFromWindow();
    }

    public void stopAnim() {
        if (scaleAnim != null) {
            scaleAnim.cancel();
            scaleAnim = null;
        }
    }

    /**
     * Mutable per-star state. x, y and size are fixed in pixels at setup, while scale and alpha
     * are rewritten on every animator tick.
     */
    class Star {
        int x;
        int y;
        int size;
        float scale;
        float alpha;
    }
}
