/*
 * Draws a horizontal level scale and a marker for one position on it. The scale has 25 ticks, for
 * positions 0 to 24, labelled from 12 down to 0 at the middle and back up to 12. setData stores
 * the marker position and requests a redraw, and draw paints the scale and then the marker.
 * onMeasure caches the measured size that both drawing steps use for layout. Both steps compute x
 * with the same formula, so the marker lands on its tick.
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
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.math.BigDecimal;

import yiqi.bazi.R;

public class LevelView extends View {
    Paint blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint orangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int width = 0;
    int height = 0;

    int leftPadding = ConvertUtils.dp2px(2);
    int rightPadding = ConvertUtils.dp2px(2);
    int textPadding = ConvertUtils.dp2px(5);

    /**
     * Five labels, one for each long tick at positions 0, 6, 12, 18 and 24. dateStr[0] is also the
     * width reference used to inset both ends of the scale.
     */
    String[] dateStr = {"12级", "6级", "0级", "6级", "12级"};
    int index = 0;

    public LevelView(Context context) {
        super(context);
        initPaint();
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        blackPaint.setColor(Color.parseColor("#000000"));
        blackPaint.setTextSize(ConvertUtils.sp2px(12));
        blackPaint.setTextAlign(Paint.Align.CENTER);

        orangePaint.setColor(Color.parseColor("#fd7800"));
        orangePaint.setTextSize(ConvertUtils.sp2px(12));
        orangePaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Stores the position with no range check; invalidate schedules a redraw that picks it up.
     */
    public void setData(int nowIndex) {
        index = nowIndex;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // A position outside 0..24 hides the scale as well as the marker, leaving only what
        // super.draw painted.
        if (index < 0 || index > 24) return;

        drawlLine(canvas);
        drawIndex(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for the drawing steps; until the first measure both stay 0.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    // 绘制主线
    private void drawlLine(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Both ends are inset by half the width of a label, so the end labels, centred on the
        // first and last tick, stay inside the view.
        int to12Z = getTextWidth(blackPaint, dateStr[0]) / 2;

        canvas.drawLine(leftPadding + to12Z, height / 2, width - rightPadding - to12Z, height / 2, blackPaint);

        for (int i = 0; i < 25; i++) {
            Paint nowPaint;
            // Ticks after the centre (13..24) use orangePaint; the centre tick and those left of
            // it use blackPaint.
            if (i > 12) {
                nowPaint = orangePaint;
            } else {
                nowPaint = blackPaint;
            }

            int x;
            // Multiplying before dividing by 24 keeps integer precision. Example: width 1000,
            // paddings 4 and label width 40 give to12Z 20 and a span of 952, so tick 6 sits at 4 +
            // 20 + 952*6/24 = 262.
            x = leftPadding +
                    to12Z + (width - rightPadding - leftPadding - getTextWidth(blackPaint, dateStr[0])) * i / 24;

            // Every sixth tick is long and labelled; i / 6 maps positions 0, 6, 12, 18 and 24 to
            // labels 0..4.
            if (i % 6 == 0) {
                canvas.drawLine(x, height / 2, x, height / 2 - 32, nowPaint);
                int y = height / 2 + textPadding;
                // The centre passed is half a text height below y, so the label's top sits
                // textPadding under the line.
                int baseLine = getBaseLine(nowPaint, y + getTextHeight(nowPaint, dateStr[i / 6]) / 2);
                canvas.drawText(dateStr[i / 6], x, baseLine, nowPaint);
            } else {
                canvas.drawLine(x, height / 2, x, height / 2 - 16, nowPaint);
            }
        }
    }

    private void drawIndex(Canvas canvas) {
        int to12Z = getTextWidth(blackPaint, dateStr[0]) / 2;
        // Same formula as the ticks in drawlLine, with index in place of i, so the dot and arrow
        // centre on the tick for that position.
        int x = leftPadding + to12Z
                + index * (width - rightPadding - leftPadding - getTextWidth(blackPaint, dateStr[0])) / 24;

        // 绘制橙色小圆点
        canvas.drawCircle(x, height / 2, 5, orangePaint);

        // 绘制箭头
        Bitmap arrowBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.tx_triangle);
        // The arrow bitmap is decoded from resources on each draw, centred on x, with its top 62
        // px above the line.
        canvas.drawBitmap(arrowBitmap, x - arrowBitmap.getWidth() / 2, height / 2 - 32 - 30, null);

        // 绘制上方当前级字样
        int y = height / 2 - 32 - 30 - 30;
        int baseLine = getBaseLine(blackPaint, y);
        // The distance from the centre position gives the level, so index 3 and index 21 both show
        // 9级.
        int value = Math.abs(index - 12);
        String text = value + "级";
        canvas.drawText(text, x, baseLine, orangePaint);
    }

    // 获取文字基准线
    // 传入的y是你要绘制的文字的中心点
    private int getBaseLine(Paint paint, int y) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // FontMetricsInt top is negative and bottom positive relative to the baseline, so their
        // half-sum is the text centre's offset. Example: top -14 and bottom 4 give -5, so the
        // baseline is y + 5.
        return (y - (fontMetrics.bottom + fontMetrics.top) / 2);
    }

    // 获取文字的宽度
    private int getTextWidth(Paint paint, String str) {
        // These are the tight glyph bounds, not the advance width, so the result can differ
        // slightly from measureText.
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

        // Double.toString gives the shortest decimal form, so 0.1 is divided as 0.1 rather than as
        // its exact binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // Rounds half up to len digits: div(2, 3, 2) gives 0.67. A zero d2 makes BigDecimal.divide
        // throw ArithmeticException.
        return b1.divide(b2, len, BigDecimal.ROUND_HALF_UP).doubleValue();

    }
}
