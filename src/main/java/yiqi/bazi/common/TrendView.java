/*
 * Draws a line chart of integer percentages across the view. setTrendNumber supplies the values,
 * logic turns them once into screen points held in coordinates, and onDrawSub joins each point to
 * the next. The viewType attribute, read into imgType, picks the style: zero marks each point with
 * a small circle, while a positive value adds horizontal grid lines, an ingot bitmap at each point
 * and the value as text below it. Screen size and grid spacing are captured in init, so logic
 * needs init to have run once the view has its final width and height.
 */
package yiqi.bazi.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import yiqi.bazi.R;
import yiqi.bazi.ben.Coordinate;

import selnovio.com.mylibrary.base.BaseView;
import selnovio.com.mylibrary.urils.UnitConverterUtils;

/**
 * Description: 走势图
 */

public class TrendView extends BaseView{

    //坐标点圆圈半径
    private int radius;
    /**
     * 趋势图类型 0 = 普通趋势图 ,非0是财富趋势
     */
    private  int imgType;

    public TrendView(Context context) {
        super(context);
        // The point radius is 2 dp converted to pixels; this constructor leaves imgType at 0, the
        // plain style.
        radius = UnitConverterUtils.dip2px(context,2);;
    }

    public TrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = UnitConverterUtils.dip2px(context,2);;

        // viewType defaults to 0 when the attribute is absent, and the TypedArray is recycled
        // after its single read, as the platform requires.
        TypedArray mTypedArray =  context.obtainStyledAttributes(attrs,R.styleable.TrendView);
        imgType= mTypedArray.getInteger(R.styleable.TrendView_viewType,0);
        mTypedArray.recycle();
    }

    /**
     * 背景网格线
     */
    private Paint bglinePaint;


    /**
     * 曲线
     */
    private Paint linePaint;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 当前的帧数
     */
    private int cureentFrame;

    /**
     * 最大值，这里指调和率最大多少%
     */
    private int max = 100;

    /**
     * x分为多少格
     */
    private int xNumber = 7;

    /**
     * y分为多少格
     */
    private int yNumber = 5;

    /**
     * 运势调和率数组
     */
    private int[] trendNumber = null;

    /**
     * 坐标点
     */
    private Coordinate[] coordinates = null;

    /**
     * 屏幕宽
     */
    private int screenW;

    /**
     * 屏幕高
     */
    private int screenH;


    /**
     * 色格高,每一格的高
     */
    private int bglineH;

    /**
     * 元宝图片
     */
    private Bitmap imgBitmap;

    /**
     * 元宝图片 宽度
     */
    private int wealthW;
    /**
     * 元宝图片 高度
     */
    private int wealthH;

    /**
     * 设置运势调和率
     *
     * @param trendNumber
     */
    public void setTrendNumber(int[] trendNumber) {
        // Clearing coordinates makes the next logic pass rebuild the points for the new array, so
        // points and values keep the same length, which onDrawSub relies on when it indexes
        // trendNumber.
        this.coordinates = null;
        this.trendNumber = null;
        this.trendNumber = trendNumber;
    }

    @Override
    protected void init() {
        paint = new Paint();
        linePaint = new Paint();
        bglinePaint = new Paint();
        paint.setARGB(255, 217, 179, 142);
        linePaint.setARGB(255, 223, 210, 194);
        //判断趋势图类型
        if(imgType > 0){
            // The bitmap is decoded only for the wealth style, the only branch of onDrawSub that
            // draws it.
            imgBitmap=BitmapFactory.decodeResource(getResources(),R.mipmap.ingots);
            paint.setARGB(255, 255, 171, 71);
            // Paint text size is in pixels, so the value labels do not scale with screen density.
            linePaint.setTextSize(32);
            linePaint.setARGB(255, 255, 171, 71);
            linePaint.setStrokeWidth(UnitConverterUtils.dip2px(getContext(),2));
        }

        // An alpha of 200 keeps the grid lines slightly see-through.
        bglinePaint.setARGB(200, 255, 250, 237);
        paint.setAntiAlias(true);
        linePaint.setAntiAlias(true);
        bglinePaint.setAntiAlias(true);
        bglinePaint.setStrokeWidth(UnitConverterUtils.dip2px(getContext(),1));
        cureentFrame = 0;

        // Before layout these sizes are 0, and every point would then collapse to x 0, y 0.
        screenW = getWidth();
        screenH = getHeight();
        //元宝的宽、高
        wealthW = UnitConverterUtils.dip2px(getContext(),15);
        wealthH = UnitConverterUtils.dip2px(getContext(),9);
        //每个格子的高
        bglineH = (screenH-wealthH)/10;
    }

    /**
     * 做计算的地方
     */
    @Override
    protected void logic() {
        //只计算坐标点一次
        if (trendNumber != null) {
            // Points are built only once per array; setTrendNumber clears them to force a rebuild,
            // and an empty array gives an empty result without reaching the division.
            if (coordinates == null) {
                coordinates = new Coordinate[trendNumber.length];
                for (int i = 0; i < trendNumber.length; i++) {
                    Coordinate coordinate = new Coordinate();
                    // Each value gets an equal slot and sits at the slot's centre: a width of 700
                    // with 7 values gives xF 100, so x runs 50, 150, … 650.
                    int xF = screenW / trendNumber.length;
                    int x = xF * i + xF / 2;
                    // Height 450 gives yF 4.5, so value 60 lands at y 180. Values above max land
                    // above the top edge.
                    float yF = (float) screenH / max;
                    // Canvas y grows downward, so the scaled value is subtracted from the bottom
                    // edge.
                    int y = screenH - (int) (trendNumber[i] * yF);
                    coordinate.setScreenX(x);
                    coordinate.setScreenY(y);
                    coordinates[i] = coordinate;
                }
            }
        }

    }

    /**
     * 发挥功能的地方onDraw
     *
     * @param canvas
     */
    @Override
    protected void onDrawSub(Canvas canvas) {
        if (coordinates != null) {
            // Clipping keeps points above max and any ingot or label overhang inside the view's
            // bounds.
            canvas.clipRect(0, 0, screenW, screenH);

            // 走势图类型
            if(imgType > 0){
                //画背景
                for (int i = 0; i < 10; i++) {
                    // Lines start half an ingot height down, so row 0 is at wealthH / 2 and row 9
                    // at 9 * bglineH + wealthH / 2.
                    int y = bglineH*i+wealthH/2;
                    canvas.drawLine(0, y, screenW,
                            y, bglinePaint);
                }
                //画线
                for (int i = 0; i < coordinates.length; i++) {
                    Coordinate coordinate = coordinates[i];
                    // The last point has no successor, so n points give n - 1 segments.
                    if (i < coordinates.length - 1) {
                        Coordinate coordinateNext = coordinates[i + 1];
                        canvas.drawLine(coordinate.getScreenX(), coordinate.getScreenY(),
                                coordinateNext.getScreenX(), coordinateNext.getScreenY(), linePaint);
                    }
                    // Subtracting half of wealthW and wealthH centres the image on the point only
                    // when the decoded bitmap has those pixel sizes.
                    int x = coordinate.getScreenX()-wealthW/2;
                    int y = coordinate.getScreenY()-wealthH/2;
                    canvas.drawBitmap(imgBitmap, x, y , paint);
                    // The label is left-aligned with the image, with its baseline 30 px below the
                    // image's bottom edge.
                    canvas.drawText(trendNumber[i]+"", x, y+wealthH+30, linePaint);
                }
            }else{
                //画线
                for (int i = 0; i < coordinates.length; i++) {
                    Coordinate coordinate = coordinates[i];
                    if (i < coordinates.length - 1) {
                        Coordinate coordinateNext = coordinates[i + 1];
                        canvas.drawLine(coordinate.getScreenX(), coordinate.getScreenY(),
                                coordinateNext.getScreenX(), coordinateNext.getScreenY(), linePaint);
                    }
                    // Each circle is drawn after its outgoing segment, so it covers the line's
                    // end.
                    canvas.drawCircle(coordinate.getScreenX(), coordinate.getScreenY(), radius,
                            paint);
                }
            }

        }
    }


}
