/*
 * Draws a score chart: a smoothed line of values on a 0–100 scale over labelled columns, with a
 * gradient fill underneath, dashed grid lines, a dot per point, a badge on the lowest non-first
 * value, an optional callout at a chosen index and an optional bitmap overlay on the right part.
 * Callers pass parallel arrays through setData and choose the callout index with setCurrent, and
 * each setter calls invalidate. onDraw first turns lineData into pixel points in mShowPoints, then
 * runs the draw helpers in a fixed order. The helpers share those points, the text sizes measured
 * in init and the changing colour of textPaint.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import yiqi.bazi.R;

public class DayLuckView extends View {

    int mWidth;//控件宽度
    int mHeight;//控件高度

    /**
     * Labels for each data column. They must stay the same length as lineData, which setData
     * enforces.
     */
    String xValues[] = new String[]{"今天", "2023", "2024", "2023", "2024", "2023", "2024", "2023", "2024", "2024", "2024", "2024", "2024", "2024","2024","2024"};//x轴坐标
    /**
     * Measured from "100" in init and used as the width of the left column that holds the y
     * labels, so the plot starts xTextWidth + textSpace to the right of the left padding.
     */
    int xTextWidth;//x轴坐标文字宽度
    int xTextHeight;//x轴坐标文字高度

    /**
     * Values are read as numbers on a 0–100 scale. drawCircle parses them with Integer.parseInt,
     * so they must be whole numbers.
     */
    String[] lineData = new String[]{"80", "2", "62", "82", "82", "22", "62", "82", "28","2", "62", "82", "82", "58", "62", "82"};//折线数据
    String yValues[] = new String[]{"0", "50", "100"};//y轴坐标
    int yTextWidth;//y轴坐标文字宽度
    /**
     * Height of a date-like label. This height plus textSpace is kept free below the axis for the
     * column labels.
     */
    int yTextHeight;//y轴坐标文字高度

    /**
     * Index into both xValues and lineData, read by drawCurrentLine, so it must be in range
     * whenever drawIndex is true.
     */
    int current = 0;//最新点位
    private Paint anisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//坐标轴画笔
    private Paint currentLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//当前时间百分比进度
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//折线画笔
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//字体画笔
    private Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//阴影填充画笔
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//圆点画笔
    int textSpace = 5;//距离底部间隔
    int circleR = 10;//圆半径
    String minText="低谷";
    int minTextPading=6;
    int minRound = 6;
    int arrowWidth = 20;//底部倒三角
    boolean drawMask = true;//是否绘制蒙层
    boolean drawIndex = true;//是否绘制百分比
    String TAG="LineView";

    public DayLuckView(Context context) {
        super(context);
    }

    public DayLuckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * Last height seen by onSizeChanged. Once it is nonzero, onMeasure forces this height.
     */
    int height=0;

    public DayLuckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DayLuckView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Replaces both arrays only if neither is null and their lengths match. Otherwise the call is
     * ignored and the previous data stays.
     */
    public void setData(String[] data,String[] x){
        if (data==null||x==null){
            return;
        }
        if (data.length!=x.length){
            return;
        }
        this.lineData =data;
        this.xValues =x;
        invalidate();
    }

    public String[] getxValues() {
        return xValues;
    }

    public void setDrawMask(boolean drawMask) {
        this.drawMask = drawMask;
        invalidate();
    }

    public void setDrawIndex(boolean drawIndex) {
        this.drawIndex = drawIndex;
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    /**
     * Sets paint styles and measures label sizes that all the layout math depends on. Only the
     * two-argument constructor calls it.
     */
    private void init() {
        anisPaint.setStrokeWidth(4);
        anisPaint.setColor(Color.parseColor("#DFDFDF"));
        textPaint.setStrokeWidth(4);
        textPaint.setTextSize(24);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DFDFDF"));
        linePaint.setStrokeWidth(10);
        linePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.parseColor("#ffffff"));
        circlePaint.setShadowLayer(4, 0, 2, Color.parseColor("#E78C1C"));
        currentLinePaint.setColor(Color.parseColor("#5AC39E"));
        currentLinePaint.setStrokeWidth(4);
        xTextWidth = getTextWidth(textPaint, "100");
        xTextHeight = getTextHeight(textPaint, "100");
        yTextWidth = getTextWidth(textPaint, "6月1日");
        yTextHeight = getTextHeight(textPaint, "6月1日");
    }

    /**
     * Pixel positions of lineData, rebuilt at the start of each onDraw and read by drawLine and
     * drawCircle.
     */
    List<PointF> mShowPoints=new ArrayList<>();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        height=mHeight;
        Log.e(TAG,"mWidth:"+mWidth+"mHeight:"+mHeight);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(heightMeasureSpec);

        // Until the first size change, height is 0, so the default measurement is kept.
        if (height!=0){
           setMeasuredDimension(getMeasuredWidth(), height);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Points are recomputed each frame because size, padding or data may have changed.
        mShowPoints.clear();
        PointF xStartPoint = new PointF(getPaddingLeft(), getPaddingTop());//X轴起点
        for (int i = 0; i < lineData.length; i++) {
            PointF from = new PointF();
            // The x step is the plot width divided by (count − 1) in integer arithmetic. Example:
            // a plot width of 600 with 16 columns gives a step of 40, so point i sits 40·i to the
            // right of the plot start.
            from.x = xStartPoint.x + (xTextWidth + textSpace) + ((mWidth - getPaddingLeft() - getPaddingRight() - xTextWidth - textSpace) / (xValues.length - 1)) * i;
            // Value v maps to plotHeight·(1 − v/100) below the top padding, so 100 sits at the top
            // and 0 on the axis. Example: a plot height of 300 and v = 80 give 300·0.2 = 60 below
            // the top padding.
            from.y = (int) (1 * (mHeight - getPaddingTop() - getPaddingBottom() - yTextHeight - textSpace) * (1-div(Double.valueOf(lineData[i]),100,2))+ getPaddingTop());
            mShowPoints.add(from);
        }

        // Order matters: grid and labels go under the curve, dots go over it, and the mask goes
        // last so it covers everything to its right.
        drawX(canvas);
        drawY(canvas);
        drawLine(canvas);
        if (drawIndex) drawCurrentLine(canvas);
        drawCircle(canvas);
        if (drawMask) drawMask(canvas);
    }

    private void drawX(Canvas canvas) {

        if (yValues == null || yValues.length == 0) return;

        // The axis sits above the bottom padding by one label height plus textSpace, leaving room
        // for the column labels underneath.
        PointF startPoint = new PointF(getPaddingLeft(), mHeight - getPaddingBottom() - yTextHeight - textSpace);
        PointF stopPoint = new PointF(mWidth - getPaddingRight(), mHeight - getPaddingBottom() - yTextHeight - textSpace);
        //横坐标轴
        canvas.drawLine(startPoint.x + xTextWidth + textSpace, startPoint.y, stopPoint.x, stopPoint.y, anisPaint);
        // The negative step moves each later y label up by plotHeight/(labels − 1), so "0" sits on
        // the axis and "100" at the top padding.
        int move = -((mHeight - getPaddingTop() - getPaddingBottom() - yTextHeight - textSpace) / (yValues.length - 1));
        canvas.save();
        for (int i = 0; i < yValues.length; i++) {
            String mText = yValues[i];
            textPaint.setColor(Color.parseColor("#999999"));
            canvas.drawText(mText, startPoint.x + xTextWidth / 2, getBaseLine(textPaint, (int) startPoint.y), textPaint);
            canvas.translate(0, move);
        }
        canvas.restore();
        //绘制虚线
        canvas.save();
        DashPathEffect effects = new DashPathEffect(new float[]{10, 10}, 0);
        anisPaint.setPathEffect(effects);
        // Translations add up across the loop, so lines land at 25, 50, 75 and 100 on the scale,
        // plus one more a quarter step above the top.
        for (int i = 0; i < 5; i++) {
            move = -((mHeight - getPaddingTop() - getPaddingBottom() - yTextHeight - textSpace) / 4);
            canvas.translate(0, move);
            canvas.drawLine(startPoint.x + xTextWidth + textSpace, startPoint.y, stopPoint.x, stopPoint.y, anisPaint);
        }
        canvas.restore();
        // The dash effect is cleared because anisPaint is shared with the solid axis line on the
        // next draw.
        anisPaint.setPathEffect(null);
    }

    private void drawY(Canvas canvas) {
        if (xValues == null || xValues.length == 0) return;
        PointF startPoint = new PointF(getPaddingLeft(), getPaddingTop());
        PointF endPoint = new PointF(getPaddingLeft(), mHeight - getPaddingBottom());
        // Only the first, the last and the (middle − 1)th labels are drawn. With 16 columns these
        // are indexes 0, 7 and 15.
        int middle = xValues.length/2;
        canvas.save();
        for (int i = 0; i < xValues.length; i++) {
            Log.e(TAG,""+(mHeight / (xValues.length - 1)) * i);
            if (i==0||i==xValues.length-1||i==(middle-1)){
                String mText = xValues[i];
                textPaint.setColor(Color.parseColor("#999999"));
                // Each label is centred on its column's x and vertically centred half a label
                // height above the bottom padding.
                canvas.drawText(mText, endPoint.x + xTextWidth + textSpace, getBaseLine(textPaint, (int) (endPoint.y - yTextHeight / 2)), textPaint);
            }
            // The translation adds one column step per pass, so each label lands under its point.
            canvas.translate((mWidth - getPaddingLeft() - getPaddingRight() - xTextWidth - textSpace) / (xValues.length - 1), 0);
        }
        canvas.restore();

    }


    private void drawLine(Canvas canvas) {
        if (xValues == null || xValues.length == 0) return;
        // Drawing is skipped unless labels, data and computed points all have the same count.
        if (xValues.length != lineData.length) return;
        if (mShowPoints.size() != lineData.length) return;
        canvas.save();
        PointF startPoint = new PointF();
        PointF endPoint = new PointF();
        Path path = new Path();
        path.moveTo(mShowPoints.get(0).x, mShowPoints.get(0).y);
        for (int i = 0; i < mShowPoints.size() - 1; i++) {
            startPoint = mShowPoints.get(i);
            endPoint = mShowPoints.get(i + 1);
            // Both control points use the segment's middle x and keep the end heights. This gives
            // a smooth curve that is flat at every data point and stays between the two heights.
            float wt = (startPoint.x + endPoint.x) / 2;
            PointF p3 = new PointF();
            PointF p4 = new PointF();
            p3.y = startPoint.y;
            p3.x = wt;
            p4.y = endPoint.y;
            p4.x = wt;
            path.cubicTo(p3.x, p3.y, p4.x, p4.y, endPoint.x, endPoint.y);
        }
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#FEAC46"));
        mPaint.setStrokeWidth(ConvertUtils.dp2px(4));
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, mPaint);
        //填充阴影
        path.lineTo(mWidth - getPaddingRight(), mHeight - getPaddingBottom() - yTextHeight - textSpace);
        path.lineTo(getPaddingLeft() + xTextWidth + textSpace, mHeight - getPaddingBottom() - yTextHeight - textSpace);
        path.close();
        // The gradient runs vertically from orange at the top padding to white at the bottom, so
        // the fill fades toward the axis.
        LinearGradient lg = new LinearGradient(mWidth / 2, getPaddingTop(), mWidth / 2, height - getPaddingBottom(),
                Color.parseColor("#FEAC46"), Color.parseColor("#FFFFFF"), Shader.TileMode.CLAMP);
        shaderPaint.setShader(lg);
        canvas.drawPath(path, shaderPaint);
        canvas.restore();
    }

    //绘制当前分数
    private void drawCurrentLine(Canvas canvas) {
        if (xValues == null || xValues.length == 0) return;
        if (xValues.length != lineData.length) return;
        PointF xStartPoint = new PointF(getPaddingLeft(), getPaddingTop());//X轴起点
        PointF yStartPoint = new PointF(getPaddingLeft(), mHeight - getPaddingBottom());//Y轴起点
        canvas.save();
        // Shifts the canvas by current column steps, so the callout can be laid out as if it were
        // at the first point.
        canvas.translate((mWidth - getPaddingLeft() - getPaddingRight() - xTextWidth - textSpace)/(xValues.length-1)*current, 0);
        String showText=xValues[current]+lineData[current]+"分";
        int textHeight =getTextHeight(textPaint,showText);
        float startX=xStartPoint.x + xTextWidth + textSpace;
        // The baseline centres the text on y = textHeight, near the top of the view, whatever the
        // point's value.
        float startY=getBaseLine(textPaint,textHeight);
        canvas.drawText(showText, startX,startY , textPaint);
        //绘制提示框
        float rectLeft = startX-minTextPading-getTextWidth(textPaint,showText)/2;
        float rectTop = startY-textHeight-minTextPading;
        float rectRight = rectLeft+getTextWidth(textPaint,showText)+minTextPading*2;
        float rectBottom = rectTop+(textHeight)+minTextPading*3;
        RectF mRectF = new RectF(rectLeft,rectTop,rectRight,rectBottom);
        textPaint.setColor(Color.parseColor("#BB6BD9"));
        canvas.drawRoundRect(mRectF, minRound, minRound, currentLinePaint);
        //底部箭头
        Path arrowPath = new Path();
        arrowPath.moveTo(startX - arrowWidth / 2, rectBottom);//此点为多边形的起点
        arrowPath.lineTo(startX + arrowWidth / 2, rectBottom);
        arrowPath.lineTo(startX, rectBottom+arrowWidth/2);
        arrowPath.close(); //封闭
        canvas.drawPath(arrowPath, currentLinePaint);
        // The text is drawn again in white because the box has just covered the first pass.
        textPaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawText(showText, startX, startY, textPaint);
        // A vertical line links the arrow tip to the axis at this column.
        canvas.drawLine(startX, rectBottom+arrowWidth/2, startX, yStartPoint.y - yTextHeight - textSpace, currentLinePaint);
        canvas.restore();
    }


    //绘制圆点
    private void drawCircle(Canvas canvas) {
        if (xValues == null || xValues.length == 0) return;
        if (xValues.length != lineData.length) return;
        if (mShowPoints == null || mShowPoints.size() == 0) return;

        if (mShowPoints.size()!=lineData.length) return;

        // The minimum is found with Integer.parseInt, so a non-integer entry throws
        // NumberFormatException here.
        int minData = (int) Collections.min(Arrays.asList(lineData).stream().map(Integer::parseInt).collect(Collectors.toList()));
        for (int i = 0; i < mShowPoints.size(); i++) {
            float circleX = mShowPoints.get(i).x;//圆点X坐标
            float circleY = mShowPoints.get(i).y;//圆点Y坐标
            // The label goes above the dot by default. Values over 25 move it below, so only low
            // points near the axis keep their label above.
            float TextY = getBaseLine(textPaint, (int) (circleY - getTextHeight(textPaint,minText) - textSpace - circleR));
            if (Integer.valueOf(lineData[i]) > 25) {
                TextY = getBaseLine(textPaint, (int) (circleY + getTextHeight(textPaint,minText) + textSpace + circleR));
            }
            //最小值标签
            if (minData == Integer.valueOf(lineData[i])&&i>0) {
                circlePaint.setColor(Color.parseColor("#E5674C"));
                float rectLeft = circleX-minTextPading-getTextWidth(textPaint,minText)/2;
                float rectTop = TextY-getTextHeight(textPaint,minText)-minTextPading;
                float rectRight = rectLeft+getTextWidth(textPaint,minText)+minTextPading*2;
                float rectBottom = rectTop+(getTextHeight(textPaint,minText))+minTextPading*3;
                RectF mRectF = new RectF(rectLeft,rectTop,rectRight,rectBottom);
                textPaint.setColor(Color.parseColor("#BB6BD9"));
                canvas.drawRoundRect(mRectF, minRound, minRound, textPaint);
                textPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawText(minText, circleX, TextY, textPaint);
            } else {
                // circlePaint is shared, so its colour is reset for each point that is not a
                // minimum.
                circlePaint.setColor(Color.parseColor("#ffffff"));
            }
            canvas.drawCircle(circleX, circleY, circleR, circlePaint);
        }

    }

    //绘制底部蒙层
    private void drawMask(Canvas canvas) {
        Bitmap mask=BitmapFactory.decodeResource(getResources(), R.mipmap.day_luck_mask,null);
        // The overlay starts 5.5 column steps from the view's left edge and runs to the right
        // edge. It spans from two dot radii above the top padding down to the label band at the
        // bottom, and the bitmap is decoded on every draw.
        float effectLeft=(float) ((mWidth - getPaddingLeft() - getPaddingRight() - xTextWidth - textSpace)/(xValues.length-1)*5.5);
        float effectRight=mWidth;
        float effectTop=getPaddingTop()-2* circleR;
        float effectBottom=mHeight - getPaddingBottom()-xTextHeight;
        RectF recf=new RectF(effectLeft,effectTop,effectRight,effectBottom);
        canvas.drawBitmap(mask,null,recf,textPaint);
    }


    //基线坐标
    private int getBaseLine(Paint mPaint, int mTargetHeight) {
        // Font metric top is negative and bottom is positive, so subtracting their average from
        // the target centres the font's line box on mTargetHeight.
        return mTargetHeight - (mPaint.getFontMetricsInt().bottom + mPaint.getFontMetricsInt().top) / 2;
    }

    //文本宽度
    private int getTextWidth(Paint mPaint, String mText) {
        Rect rect = new Rect();
        mPaint.getTextBounds(mText, 0, mText.length(), rect);
        return rect.width();
    }
    //文本高度
    private int getTextHeight(Paint mPaint,String mText){
        Rect rect = new Rect();
        mPaint.getTextBounds(mText, 0, mText.length(), rect);
        return rect.height();
    }

    //除法
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
