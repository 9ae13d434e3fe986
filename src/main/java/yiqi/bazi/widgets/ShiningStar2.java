/*
 * A looping particle view in which up to seven copies of one bitmap rise from the bottom edge with
 * growing speed. Their opacity swings back and forth in steps of 10, turning at 250 and 120. init
 * decodes the bitmap and builds the stars from the current view size. Each onDrawSub call draws
 * the first num stars and advances their alpha and position, so every draw is also one simulation
 * step. num starts at 1 and grows by one every 12 draws, revealing the stars in array order.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import yiqi.bazi.R;
import yiqi.bazi.ben.Star;

import selnovio.com.mylibrary.base.BaseView;

/**
 * 闪烁的星星(粒子系统)--不是单次的动画，是循环的动画
 */
@Deprecated
public class ShiningStar2 extends BaseView {


    private Star[] points = null;//所有点
    private Bitmap bitmap = null;
    private Paint mPaint;
    private int size;
    private int num = 1;//总显示点数
    /**
     * Counts draws since the last star was revealed and is reset to 0 at each reveal.
     */
    private int time = 0;

    public ShiningStar2(Context context) {
        super(context);
    }

    public ShiningStar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void logic() {

    }

    @Override
    protected void onDrawSub(Canvas canvas) {
        //分段逻辑 不用每次创建drawable,有绘制起点和终点 有速度 有透明度
        for (int i = 0; i < num; i++) {
            Star p = points[i];
            // Y is measured upward from the bottom edge, so the top is getHeight() - y. The right
            // edge comes straight from getWidthSize() as an absolute coordinate, not a width. The
            // rect is one bitmap height tall.
            Rect rect = new Rect((int) p.getX(), (int) (getHeight() - p.getY()), p.getWidthSize(), (int) (getHeight() - p.getY() + bitmap.getHeight()));
            mPaint.setAlpha(p.getAlpha());
            canvas.drawBitmap(bitmap, null, rect, mPaint);


            // The direction flips before this frame's step: at 250 or more it starts falling, and
            // at 120 or less it starts rising. So from 120 the values run 130, 140 ... 250, then
            // 240, 230 and onward.
            if (p.getAlpha() >= 250) {
                p.setFlag(false);
            } else if (p.getAlpha() <= 120) {
                p.setFlag(true);
            }

            //　初始化大小
            size = bitmap.getWidth() / 14;

            //透明度在120到250之间往返变化
            if (p.isFlag()) {
                p.setAlpha(p.getAlpha() + 10);
            } else {
                p.setAlpha(p.getAlpha() - 10);
            }
            // Once a star has risen two bitmap heights past the top, it restarts one bitmap height
            // up from the bottom with zero speed. Otherwise speed grows by 0.1 per draw, so after
            // n draws from rest it has climbed 0.1 * n(n+1)/2 px. For example, that is 5.5 px
            // after 10 draws.
            if (p.getY() > getHeight() + bitmap.getHeight() * 2) {
                //回到起点
                p.setY(bitmap.getHeight());
                p.setSpeed(0);
            } else {
                p.setSpeed(p.getSpeed() + 0.1f);
                p.setY(p.getY() + p.getSpeed());
            }


        }
        // Every 12 draws one more star joins, until all of points is shown. Once num reaches the
        // array length, time stops advancing.
        if (num < points.length) {
            time++;
            if (time % 12 == 0) {
                num += 1;
                time = 0;
            }
        }

    }


    @Override
    protected void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.YELLOW);
        mPaint.setAntiAlias(true);
        //初始化星星
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.gongde_guang3);
        //速度设置快一点
        sleepTime = 100;
        // initPoint reads getWidth() and getHeight() as they are when init runs. It needs the
        // bitmap decoded just above.
        initPoint();
    }

    private void initPoint() {
        //设置点
        int widthH = getWidth() / 9;
        points = new Star[]{
                new Star(widthH,
                        bitmap.getHeight(), 0,
                        true,
                        widthH + bitmap.getWidth(),
                        getHeight() + bitmap.getHeight(),
                        0),
                new Star(widthH * 5,
                        bitmap.getHeight(), 0,
                        true,
                        widthH * 5 + bitmap.getWidth(),
                        getHeight() + bitmap.getHeight(),
                        0),

                new Star(widthH * 3,
                        bitmap.getHeight(), 0,
                        true,
                        widthH * 3 + bitmap.getWidth(),
                        getHeight() + bitmap.getHeight(),
                        0),
                new Star(widthH * 6,
                        bitmap.getHeight(), 0,
                        true,
                        widthH * 6 + bitmap.getWidth(),
                        getHeight() + bitmap.getHeight(),
                        0),
                new Star(widthH * 2,
                        bitmap.getHeight(), 0,
                        true,
                        widthH * 2 + bitmap.getWidth(),
                        getHeight() + bitmap.getHeight(),
                        0),
                new Star(widthH * 4,
                        bitmap.getHeight(), 0,
                        true,
                        widthH * 4 + bitmap.getWidth(),
                        getHeight() + bitmap.getHeight(),
                        0),
                new Star(widthH * 7,
                        bitmap.getHeight(), 0,
                        true,
                        widthH * 7 + bitmap.getWidth(),
                        getHeight() + bitmap.getHeight(),
                        0),
        };
    }


    /**
     * Replaces the particle array but keeps num and time. The new array therefore needs at least
     * num entries for onDrawSub to index into.
     */
    public void setNum(Star[] points) {
        this.points = points;
        postInvalidate();
    }


}
