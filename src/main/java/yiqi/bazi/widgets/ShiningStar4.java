/*
 * Draws copies of one bitmap whose opacity and drawn size breathe together, and whose points can
 * be sent rising up the view by per-point animators. State is held in four parallel lists indexed
 * by point number: position, a random horizontal factor, brightness and brightness direction.
 * onDraw walks the first mTime indices and appends a new point to all four lists the first time an
 * index is reached. drawCircle both advances a point's brightness and paints it, so every redraw
 * is also one brightness step. A Handler message raises mTime by one and redraws, which reveals
 * the next point.
 */
package yiqi.bazi.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import yiqi.bazi.R;
import yiqi.bazi.ben.Point;

/**
 * 闪烁的星星(添加速度--飘起来)
 */
@Deprecated
public class ShiningStar4 extends View {

    private Paint mPaint;
    /**
     * Vertical margin: animated points start RADIUS below the bottom edge and end RADIUS above the
     * top.
     */
    public final static float RADIUS = 5.5f;
    /**
     * This is the largest half-size of the drawn bitmap. drawCircle shrinks it by up to 2.5 as
     * brightness drops.
     */
    public final static float RADIUS2 = 8.0f;//--图片size
    //动画
    ValueAnimator anim;
    //各点当前位置
    private List<Point> currentPoints = new ArrayList<>();
    //宽度数组（点横向偏移等于width/30*widthList）
    private List<Integer> widthList = new ArrayList<>();
    //亮度数组
    private List<Integer> brightList = new ArrayList<>();
    //亮度增减方向--true为递减
    private List<Boolean> booleanList = new ArrayList<>();

    private int mTime = 1;//当前显示的点数
    /**
     * These hold the endpoints of the most recently built animator.
     */
    Point startPoint = null;
    Point endPoint = null;
    private Bitmap bitmap = null;

    public ShiningStar4(Context context) {
        super(context);
        init();
    }

    public ShiningStar4(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShiningStar4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAlpha(255);
        mPaint.setColor(android.graphics.Color.YELLOW);
        // Decoded once in every constructor, so the bitmap exists before any draw.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.gongde_guang3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each pass saves the canvas here and drawCircle restores it. Both branches end in
        // drawCircle, which keeps saves and restores paired.
        for (int i = 0; i < mTime; i++) {
            canvas.save();
            Point point = null;
            // The lists grow only here, one index at a time. So index i exists in all four lists
            // exactly when currentPoints has more than i entries.
            if (currentPoints.size() > i) {
                point = currentPoints.get(i);
            }
            if (point != null) {
                drawCircle(canvas, i);
            } else {
                Point point1 = new Point(RADIUS2, RADIUS2);
                //点横向偏移 = width/30*widthList;
                widthList.add(new Random().nextInt(30) + 1);
                currentPoints.add(point1);
                // Staggers starting brightness by index so neighbouring stars are out of step.
                // Indices 0, 3, 6... start at 255 and fade, 1, 4, 7... start at 120 and brighten,
                // and 2, 5, 8... start at 205 and fade.
                int fmod = i % 3;
                if (fmod == 0) {
                    //透明度
                    brightList.add(255);
                    //亮度增幅减
                    booleanList.add(true);
                } else if (fmod == 1) {
                    brightList.add(120);
                    booleanList.add(false);
                } else if (fmod == 2) {
                    brightList.add(205);
                    booleanList.add(true);
                } else {
                    brightList.add(170);
                    booleanList.add(false);
                }

                drawCircle(canvas, i);
            }

        }
    }

    /**
     * Size comes from the brightness before this frame's step, in bands of 20. For example, 200
     * falls in 195..215 and gives radius 7.0, a 14 px square. Anything at or below 155 gives 5.5,
     * an 11 px square.
     */
    private void drawCircle(Canvas canvas, int i) {
        int bright = brightList.get(i);
        float radius;
        //透明度也会损失点半径大小

        if (bright <= 255 && bright > 235) {
            radius = RADIUS2;
        } else if (bright <= 235 && bright > 215) {
            radius = RADIUS2 - 0.5f;
        } else if (bright <= 215 && bright > 195) {
            radius = RADIUS2 - 1f;
        } else if (bright <= 195 && bright > 175) {
            radius = RADIUS2 - 1.5f;
        } else if (bright <= 175 && bright > 155) {
            radius = RADIUS2 - 2f;
        } else if (bright <= 155 && bright > 120) {
            radius = RADIUS2 - 2.5f;
        } else {
            radius = RADIUS2 - 2.5f;
        }

        // Brightness moves 3 per draw. The direction flips once the value reaches 255 or 120, so
        // from 120 it climbs 123, 126 ... to exactly 255 and turns back.
        if (booleanList.get(i)) bright -= 3;
        else bright += 3;

        if (bright >= 255) {
            booleanList.set(i, true);
        } else if (bright <= 120) {
            booleanList.set(i, false);
        }
        brightList.set(i, bright);
        mPaint.setAlpha(bright);

        // The horizontal offset uses integer division: a 1080 px width gives 36, so a factor of 10
        // places the image 360 px right of the point's x. Index i % 12 reads point i % 12, which
        // is i itself while i is below 12.
        float width = currentPoints.get(i % 12).getX() + getWidth() / 30 * widthList.get(i % 12);
        float v = currentPoints.get(i).getY();

        // The image is drawn into a square of side 2 * radius, with its top-left at the computed
        // point.
        Rect rect = new Rect((int) width, (int) v, (int) (width + radius * 2), (int) (v + radius * 2));
        canvas.drawBitmap(bitmap, null, rect, mPaint);
        canvas.restore();
    }


    private void startAnimation(final int i) {
        // The animator runs from endPoint to startPoint over 8000 ms and repeats, so point i moves
        // from RADIUS below the bottom to RADIUS above the top. Positions in between come from
        // PointEvaluator.
        startPoint = new Point(currentPoints.get(i).getX(), -RADIUS);
        endPoint = new Point(currentPoints.get(i).getX(), getHeight() + RADIUS);
        anim = ValueAnimator.ofObject(new PointEvaluator(), endPoint, startPoint);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the animated Point into slot i is what moves that star, and drawCircle
                // reads it on the next draw.
                currentPoints.set(i, (Point) animation.getAnimatedValue());
                invalidate();
            }

        });
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setDuration(8000);
        anim.start();
        // Each start schedules the next reveal one second later, while mTime is at most 12.
        if (mTime <= 12) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * constructs the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mTime++;
                postInvalidate();
            }
        }
    };

    /**
     * Drops every pending reveal message and cancels the animator currently held in anim.
     */
    public void destory() {
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        if (anim != null) {
            anim.cancel();
            anim = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Same teardown as destory, run automatically when the view leaves its window so that no
        // reveal message or animator outlives it.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        if (anim != null) {
            anim.cancel();
            anim.end();
            anim = null;
        }
        super.onDetachedFromWindow();
    }
}
