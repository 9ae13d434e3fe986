/*
 * Draws one relation row across the view's width. The row has four evenly spaced slots; two or
 * three of them get an outlined circle with a name centred inside. Horizontal lines join the
 * circles, with relationStr centred under each line. setData stores 1-based slot numbers as
 * 0-based indices, together with the names, and requests a redraw. onMeasure caches the width that
 * drawIndex uses for slot spacing. Three circles appear only when the third index is at least 0
 * and the third name is non-empty; otherwise two. div is a standalone rounding division helper.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;

public class RelationView extends View {

    /**
     * blackPaint draws circles, lines and names, switching between stroke and fill on every draw.
     * garyPaint draws only the relation text.
     */
    Paint blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint garyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    int width = 0;
    int height = 0;

    /**
     * circleWidth must stay twice circleR, since positions mix both values.
     */
    int circleWidth = ConvertUtils.dp2px(26); // 圆直径
    int circleR = ConvertUtils.dp2px(13); // 圆半径

    int paddingTop = ConvertUtils.dp2px(8);


    /**
     * 0-based slot indices from 0 to 3. A third index of -1 means there is no third circle.
     */
    int oneIndex = -1;
    int twoIndex = -1;
    int threeIndex = -1;
    String oneStr = "";
    String twoStr = "";
    String threeStr = "";
    String relationStr = "";

    int index = 0;


    public RelationView(Context context) {
        super(context);
        initPaint();
    }

    public RelationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RelationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public RelationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        // Centre alignment makes the x given to drawText the middle of the text, which is how each
        // name sits on its circle centre.
        blackPaint.setColor(Color.parseColor("#352B1D"));
        blackPaint.setTextSize(ConvertUtils.sp2px(14));
        blackPaint.setTextAlign(Paint.Align.CENTER);
        blackPaint.setStyle(Paint.Style.STROKE);

        garyPaint.setColor(Color.parseColor("#C29666"));
        garyPaint.setTextSize(ConvertUtils.sp2px(14));
        garyPaint.setTextAlign(Paint.Align.CENTER);

    }


    /**
     * Slot numbers arrive 1-based, so 1 maps to slot 0 at the left edge. A third number of 0
     * becomes -1 and selects the two-circle layout. The string parameters are ordered one, three,
     * two.
     */
    public void setData(int oneGanZhiIndex, int twoGanZhiIndex, int threeGanZhiIndex, String oneStr, String threeStr, String twoStr, String relationStr) {
        oneIndex = oneGanZhiIndex - 1;
        twoIndex = twoGanZhiIndex - 1;
        threeIndex = threeGanZhiIndex - 1;
        this.threeStr = threeStr;
        this.oneStr = oneStr;
        this.twoStr = twoStr;
        this.relationStr = relationStr;
        invalidate();
    }

    /**
     * Unlike setData, this stores the value unchanged, so it must already be 0-based.
     */
    public void setOneIndex(int oneIndex) {
        this.oneIndex = oneIndex;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for drawIndex. width stays 0 until the first measure pass.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndex(canvas);
    }

    private void drawIndex(Canvas canvas) {
        // 计算最大位置
        int maxWidth = ScreenUtils.getScreenWidth();
        // 计算每个圆之间的间距
        int space = (width - circleWidth * 4) / 3 + circleWidth;
        if (threeIndex > -1 && !StringUtils.isEmpty(threeStr)) {
            // Stroke is set again each draw, because the previous draw left the paint on FILL.
            blackPaint.setStyle(Paint.Style.STROKE);
            // 第一圆
            canvas.drawCircle(oneIndex * space + circleR, paddingTop + circleR, circleR, blackPaint);
            // 第二圆
            canvas.drawCircle(twoIndex * space + circleR, paddingTop + circleR, circleR, blackPaint);
            // 第三圆
            canvas.drawCircle(threeIndex * space + circleR, paddingTop + circleR, circleR, blackPaint);

            // FILL for the names. The lines drawn later with this paint look the same in either
            // style.
            blackPaint.setStyle(Paint.Style.FILL);

            int textTop = circleR + paddingTop;

            // This baseline vertically centres the names on the circles' centre line.
            int baseline = getBaseLine(blackPaint, textTop);
            if (!StringUtils.isEmpty(oneStr))
                canvas.drawText(oneStr, oneIndex * space + circleR, baseline, blackPaint);
            if (!StringUtils.isEmpty(twoStr))
                canvas.drawText(twoStr, twoIndex * space + circleR, baseline, blackPaint);
            if (!StringUtils.isEmpty(threeStr))
                canvas.drawText(threeStr, threeIndex * space + circleR, baseline, blackPaint);
            // 描绘连接线
            // 第一个区间
            int one_x1 = oneIndex * space + circleWidth;
            int one_x2 = twoIndex * space;
            canvas.drawLine(one_x1, circleR + paddingTop, one_x2, circleR + paddingTop, blackPaint);
            int lineTop = circleR + ConvertUtils.dp2px(4) + paddingTop;

            // The relation text is centred 4dp below the line plus half its own height, which puts
            // its top about 4dp under the line.
            int one_textTop = lineTop + (getTextHeight(garyPaint, relationStr)) / 2;
            int point_one_x = one_x1 + (one_x2 - one_x1) / 2;
            // The baseline uses blackPaint metrics although garyPaint draws the text; both are
            // 14sp, so the metrics match.
            int one_baseline = getBaseLine(blackPaint, one_textTop);
            if (!StringUtils.isEmpty(relationStr))
                canvas.drawText(relationStr, point_one_x, one_baseline, garyPaint);

            // 第二个区间
            int two_x1 = twoIndex * space + circleWidth;
            int two_x2 = threeIndex * space;
            canvas.drawLine(two_x1, circleR + paddingTop, two_x2, circleR + paddingTop, blackPaint);
            // Same vertical offset as the first gap, recomputed for the second.
            int two_textTop = circleR + ConvertUtils.dp2px(4) + (getTextHeight(garyPaint, relationStr)) / 2 + paddingTop;

            int point_two_x = two_x1 + (two_x2 - two_x1) / 2;
            int two_baseline = getBaseLine(blackPaint, two_textTop);
            if (!StringUtils.isEmpty(relationStr))
                canvas.drawText(relationStr, point_two_x, two_baseline, garyPaint);

        } else {
            // 第一圆
            blackPaint.setStyle(Paint.Style.STROKE);
            // Two-circle layout: the same geometry as the three-circle case, for the first and
            // second slots only.
            canvas.drawCircle(oneIndex * space + circleR, paddingTop + circleR, circleR, blackPaint);
            // 第二圆
            canvas.drawCircle(twoIndex * space + circleR, paddingTop + circleR, circleR, blackPaint);

            blackPaint.setStyle(Paint.Style.FILL);
            int textTop = circleR + paddingTop;

            int baseline = getBaseLine(blackPaint, textTop);
            if (!StringUtils.isEmpty(oneStr))
                canvas.drawText(oneStr, oneIndex * space + circleR, baseline, blackPaint);
            if (!StringUtils.isEmpty(twoStr))
                canvas.drawText(twoStr, twoIndex * space + circleR, baseline, blackPaint);
            // 第一个区间
            int one_x1 = oneIndex * space + circleWidth;
            int one_x2 = twoIndex * space;
            canvas.drawLine(one_x1, circleR + paddingTop, one_x2, circleR + paddingTop, blackPaint);
            int lineTop = circleR + ConvertUtils.dp2px(4) + paddingTop;

            int one_textTop = lineTop + (getTextHeight(garyPaint, relationStr)) / 2;
            int point_one_x = one_x1 + (one_x2 - one_x1) / 2;
            int one_baseline = getBaseLine(blackPaint, one_textTop);
            if (!StringUtils.isEmpty(relationStr))
                canvas.drawText(relationStr, point_one_x, one_baseline, garyPaint);
        }
    }

    private int getBaseLine(Paint paint, int textTop) {
        // FontMetricsInt top is negative and bottom positive. Subtracting their mean moves the
        // baseline down until the glyph box is centred on textTop; for example, top -40 and bottom
        // 10 give a baseline of textTop + 15.
        return textTop - (paint.getFontMetricsInt().bottom + paint.getFontMetricsInt().top) / 2;
    }

    private int getTextWidth(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    private int getTextHeight(Paint paint, String str) {
        // The bounds cover only the glyphs actually present, so the height depends on the
        // characters in str.
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    /**
     * Divides with decimal rounding to scale places. A negative scale is rejected.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString gives the shortest decimal form, so 0.1 becomes exactly 0.1 rather than
        // its long binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at scale places, so div(2, 3, 2) gives 0.67. A v2 of 0 makes
        // BigDecimal.divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
