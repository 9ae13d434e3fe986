/*
 * Draws a line chart of values on a 0 to 100 vertical scale, with x labels, a highlighted current
 * point and a bubble naming it at the top of the view. setData stores the values, labels, current
 * index and name and requests a redraw. Each draw rebuilds mListPoint from dataList, then runs
 * drawAxis, drawScrollLine and drawIndex in that order. The curve reads those points, and the
 * bubble reuses their x formula. Points are spaced one eighth of the plot width apart, so
 * positions 0 to 8 span it; onMeasure supplies the width and height used for all layout.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LineView extends View {
    Paint axisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 轴线画笔
    Paint axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 轴线文字画笔
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 线条画笔
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 数字画笔
    Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 圆点画笔
    int width = 0;
    int height = 0;

    int yellowColor = Color.parseColor("#FFD016");
    int whiteColor = Color.parseColor("#ffffff");

    //  边距
    int leftPadding = ConvertUtils.dp2px(45);
    int rightPadding = ConvertUtils.dp2px(45);
    int bottomPadding = ConvertUtils.dp2px(45);
    int topPadding = ConvertUtils.dp2px(45);
    int axisLineWidth = ConvertUtils.dp2px(1);

    //  文字边距
    int textPadding = ConvertUtils.dp2px(5);

    // 路径点集合
    List<Point> mListPoint = new ArrayList<Point>();

    // 数据
    List<Integer> dataList = null;

    // 标签
    String[] dateStr = {};

    // 当前点
    int index = 0;
    /**
     * Text shown inside the bubble above the current point.
     */
    String indexName = "";

    public LineView(Context context) {
        super(context);
        initPaint(); // 初始化画笔
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    // 颜色初始化
    private void initPaint() {
        // 轴画笔
        axisLinePaint.setColor(Color.parseColor("#8B867F"));
        axisLinePaint.setStrokeWidth(axisLineWidth);

        // 轴文字画笔
        axisTextPaint.setColor(Color.parseColor("#8B867F"));
        axisTextPaint.setTextSize(ConvertUtils.sp2px(10));
        axisTextPaint.setTextAlign(Paint.Align.CENTER);

        //绘制曲线
        linePaint.setColor(Color.parseColor("#FF7031")); //设置画笔颜色
        linePaint.setStyle(Paint.Style.STROKE); //设置绘制只是进行边框绘制
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ConvertUtils.dp2px(3));
        CornerPathEffect cornerPathEffect = new CornerPathEffect(25);//设置拐角的弧度
        linePaint.setPathEffect(cornerPathEffect);

        //绘制数字
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(ConvertUtils.sp2px(12));
        textPaint.setTextAlign(Paint.Align.CENTER);

        //绘制点
        circlePaint.setColor(Color.parseColor("#FFFFFF"));
        circlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The list and array are kept as passed, so later changes to them appear on the next draw.
     */
    public void setData(List<Integer> data, String[] dates, int nowIndex, String iName) {
        dateStr = dates;
        dataList = data;
        index = nowIndex;
        indexName = iName;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // 每次绘制都重新计算路径点
        mListPoint.clear();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                Point point = new Point();

                // Same x spacing as the axis ticks, so i = 4 lands at the centre of the plot.
                point.x = leftPadding + (width - leftPadding - rightPadding) * i / 8;

                // Values are inverted because screen y grows downward: 100 maps to topPadding and
                // 0 to the x axis. Example: 75 gives value 25 and fl 0.25, so y = topPadding + a
                // quarter of the plot height.
                int value = 100 - dataList.get(i);
                // fl is rounded to two decimals, so y moves in steps of one hundredth of the plot
                // height.
                double fl = div(value, 100, 2);

                point.y = (int) (topPadding + (height - topPadding - bottomPadding) * fl);

                mListPoint.add(point);
            }
        }

        invalidate();

        drawAxis(canvas);      // 轴
        drawScrollLine(canvas); // 折线
        drawIndex(canvas); // 当前点
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    // 绘制轴
    private void drawAxis(Canvas canvas) {
        // Nothing is drawn by any of the three steps until setData supplies non-empty data and
        // labels.
        if (dataList == null || dataList.size() == 0) return;
        if (dateStr == null || dateStr.length == 0) return;

        // 绘制y轴
        canvas.drawLine(leftPadding, topPadding,
                leftPadding, height - bottomPadding, axisLinePaint);

        // 绘制x轴
        canvas.drawLine(leftPadding, height - bottomPadding,
                width - rightPadding, height - bottomPadding, axisLinePaint);

        // 绘制y轴上的点
        axisTextPaint.setColor(Color.parseColor("#8B867F"));
        for (int i = 0; i < 6; i++) {
            // Six ticks split the plot height into fifths and are labelled 100, 80, ... 0 from top
            // to bottom.
            int y = topPadding + (height - topPadding - bottomPadding) * i / 5;

            canvas.drawCircle(leftPadding, y, ConvertUtils.dp2px(2), axisLinePaint);

            int value = 100 - 20 * i;
            // Each label is centred half the width of "100" plus textPadding left of the axis, so
            // all the labels share one column.
            canvas.drawText(String.valueOf(value),
                    leftPadding - getTextWidth(axisTextPaint, "100") / 2 - textPadding, getBaseLine(axisTextPaint, y), axisTextPaint);
        }

        // 绘制x轴上的点
        for (int i = 0; i < dateStr.length; i++) {
            int x = leftPadding + (width - leftPadding - rightPadding) * i / 8;
            canvas.drawCircle(x, height - bottomPadding, ConvertUtils.dp2px(2), axisLinePaint);

            // The text centre sits half a text height plus textPadding below the axis, so the tops
            // of the labels are textPadding under it.
            int y = height - bottomPadding + getTextHeight(axisTextPaint, dateStr[i]) / 2 + textPadding;
            int textY = getBaseLine(axisTextPaint, y);

            if (index == i) {
                // This overwrites the grey set in initPaint; the y-axis labels set it back to grey
                // at the start of each draw.
                axisTextPaint.setColor(yellowColor);
            } else {
                axisTextPaint.setColor(whiteColor);
            }

            canvas.drawText(dateStr[i], x, textY, axisTextPaint);
        }
    }

    //折线
    private void drawScrollLine(Canvas canvas) {
        if (dataList == null || dataList.size() == 0) return;
        if (dateStr == null || dateStr.length == 0) return;

        Point lastPoint = new Point();

        // Only points 0 through index are walked, so the curve stops at the current point. index
        // must be below dataList.size() or mListPoint.get throws IndexOutOfBoundsException, and a
        // negative index draws no points.
        for (int i = 0; i < index + 1; i++) {
            Point controllPoint1 = new Point();
            Path linePath = new Path(); //创建一个路径画曲线

            Point curPoint = mListPoint.get(i);  //当前点
            if(i != index) {
                Point nextPoint = mListPoint.get(i + 1);

                // Both control points share the midpoint x, one at the current y and one at the
                // next. This gives an S-shaped segment that leaves and enters each point
                // horizontally.
                controllPoint1.x = (curPoint.x + nextPoint.x) / 2;
                controllPoint1.y = curPoint.y;
                Point controllPoint2 = new Point();
                controllPoint2.x = (curPoint.x + nextPoint.x) / 2;
                controllPoint2.y = nextPoint.y;

                linePath.moveTo(curPoint.x, curPoint.y);
                linePath.cubicTo(controllPoint1.x, controllPoint1.y, controllPoint2.x,
                        controllPoint2.y, nextPoint.x, nextPoint.y);

                canvas.drawPath(linePath, linePaint);
            }

            // The current point and its value use yellowColor and earlier ones whiteColor. The
            // colour is set on every iteration because both paints are shared fields.
            if (index == i) {
                circlePaint.setColor(yellowColor);
                textPaint.setColor(yellowColor);
            } else {
                circlePaint.setColor(whiteColor);
                textPaint.setColor(whiteColor);
            }

            canvas.drawCircle(curPoint.x, curPoint.y, ConvertUtils.dp2px(5), circlePaint);
            // The value label's centre sits one dot radius plus half a text height above the
            // point, so the text rests on top of the dot.
            int y = curPoint.y - ConvertUtils.dp2px(5) - getTextHeight(textPaint, String.valueOf(dataList.get(i))) / 2;
            int textY = getBaseLine(textPaint, y);
            canvas.drawText(String.valueOf(dataList.get(i)), curPoint.x, textY, textPaint);
        }
    }

    // 绘制当前点
    private void drawIndex(Canvas canvas) {
        if (dataList == null || dataList.size() == 0) return;
        if (dateStr == null || dateStr.length == 0) return;

        // A fresh paint is built on each draw, and its colour is switched between the bubble, its
        // text and the dashed line.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTextSize(ConvertUtils.sp2px(10));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setPathEffect(new DashPathEffect(new float[] {4, 4}, 0));

        // 当前点的横坐标
        int lineX;
        // Same spacing as the points, so the bubble and the dashed line line up with the current
        // point.
        lineX = leftPadding + index * (width - leftPadding  - rightPadding) / 8;

        // 绘制气泡形成框
        int transverse = ConvertUtils.dp2px(2);
        // Putting the text centre at transverse plus half its height places it inside a bubble
        // that is transverse taller on each side.
        int y = transverse + getTextHeight(paint, indexName) / 2;
        int textY = getBaseLine(paint, y);
        // 气泡四边坐标
        int left_round_txt = lineX - getTextWidth(paint, indexName) / 2 - transverse;
        int top_round_txt = 0;
        int right_round_txt = left_round_txt + getTextWidth(paint, indexName) + transverse * 2;
        int bottom_round_txt = top_round_txt + getTextHeight(paint, indexName) + transverse * 2;

        int roundR = ConvertUtils.dp2px(8);
        paint.setColor(Color.parseColor("#C5521F"));
        canvas.drawRoundRect(left_round_txt, 0 ,right_round_txt, bottom_round_txt, roundR, roundR, paint);

        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawText(indexName, lineX, textY, paint);

        // 绘制虚线
        paint.setColor(yellowColor);
        // The dashed line runs up from the x axis and stops transverse below the bubble.
        canvas.drawLine(lineX, height - bottomPadding, lineX, bottom_round_txt + transverse, paint);
    }

    // 获取文字基准线
    // 传入的y是你要绘制的文字的中心点
    private int getBaseLine(Paint paint, int y) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Turns a centre y into a baseline; half of top (negative) plus bottom (positive) is the
        // centre's offset from the baseline.
        return (y - (fontMetrics.bottom + fontMetrics.top) / 2);
    }

    // 获取文字的宽度
    private int getTextWidth(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    // 获取文字的高度
    private int getTextHeight(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    /**
     * 除法运算
     *
     * @param d1 被除数
     * @param d2 除数
     * @param len 保留小数位数
     */
    public static double div(double d1, double d2, int len){
        if (len < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // Rounds half up to len digits, so div(1, 3, 2) gives 0.33. A negative len throws before
        // any division, and a zero divisor throws ArithmeticException.
        return b1.divide(b2, len, BigDecimal.ROUND_HALF_UP).doubleValue();

    }
}
