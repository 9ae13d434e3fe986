/*
 * Draws a month progress track: a grey rounded bar, six numbered labels below it, five dots along
 * it and, when the count is positive, a red fill, a badge bitmap and a "N个月" caption above the
 * reached label. The bar spans the width minus the padding on each side and is split into five
 * equal steps, so label i sits at step i-1 and label 6 at the right end, while dot i sits at step
 * i, under label i+1. The paints are fields set up again on each onDraw, and setMonthCount stores
 * the count and invalidates so the next draw uses it.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import yiqi.bazi.R;

public class ProgressView extends View {

    int roundRectHeight = ConvertUtils.dp2px(4);
    int roundRectPadding = ConvertUtils.dp2px(22);
    int roundRectRadius = ConvertUtils.dp2px(15);
    int circleRadius = ConvertUtils.dp2px(6);
    int circleInnerRadius = ConvertUtils.dp2px(5);

    Paint garyPaint = new Paint();
    Paint redPaint = new Paint();
    Paint textPaint = new Paint();

    int monthCount = 1;     //订单的月份数


    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int centreHeight = getHeight() / 2; // 获取高度

        RectF roundRectF = new RectF();
        roundRectF.left = roundRectPadding;
        roundRectF.right = w - roundRectPadding;
        roundRectF.top = centreHeight - roundRectHeight / 2;
        // Taking half the height from both edges keeps the bar exactly roundRectHeight tall even
        // when that is odd: for 5 px around 100, top is 98 and bottom 103.
        roundRectF.bottom = centreHeight + roundRectHeight - roundRectHeight / 2;

        garyPaint.setTextSize(18);
        garyPaint.setColor(Color.parseColor("#DFDFDF"));
        garyPaint.setTextAlign(Paint.Align.CENTER);
        garyPaint.setStyle(Paint.Style.FILL);

        redPaint.setTextSize(24);
        redPaint.setColor(Color.parseColor("#E5674C"));
        redPaint.setTextAlign(Paint.Align.CENTER);

        textPaint.setTextSize(18);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        canvas.drawRoundRect(roundRectF, roundRectRadius, roundRectRadius, garyPaint);

        // Six labels leave five gaps; a 1000 px view with 66 px padding gives (1000 - 132) / 5 =
        // 173 px per step.
        int circleStepW = (w - roundRectPadding * 2) / 5;

        Paint.FontMetrics fontMetrics = garyPaint.getFontMetrics();
        // dy moves a baseline so that text is centred on a line, here one 16dp below the bar.
        float dy = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float baseline = centreHeight + dy + ConvertUtils.dp2px(16);


        for (int i = 1; i < 7; i++) {
            // Labels 1 through monthCount are red; a count of zero or less leaves every label
            // grey.
            if (monthCount > 0 && i <= monthCount)    //有对应的月份
                canvas.drawText(String.valueOf(i), roundRectPadding + circleStepW * (i - 1), baseline, redPaint);
            else
                canvas.drawText(String.valueOf(i), roundRectPadding + circleStepW * (i - 1), baseline, garyPaint);

        }

        //留橘色区域
        float baseline2 = centreHeight + dy - ConvertUtils.dp2px(24);
        //画背景
        if (monthCount > 0) {
            Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.jdt_bq);
            Rect testRect = new Rect();
            // All four characters of the widest caption are measured, so the badge has the same
            // size whatever count is shown.
            textPaint.getTextBounds("12个月", 0, 4, testRect);
            int tw = testRect.width();
            int th = testRect.height();

            int left = (monthCount - 1) * circleStepW + roundRectPadding - tw + tw / 2 - 10;
            int top = centreHeight - ConvertUtils.dp2px(24) - th + th / 2 - 10;
            int right = left + tw + 20;
            int bottom = top + th + 30;

            canvas.drawBitmap(bg, new Rect(0, 0, bg.getWidth(), bg.getHeight()), new Rect(left, top, right, bottom), null);
            canvas.drawText(monthCount + "个月", circleStepW * (monthCount - 1) + roundRectPadding, baseline2, textPaint);
            // The fill reuses the grey bar's rectangle and ends at the reached label; a count of 3
            // fills 2 steps, up to label 3.
            roundRectF.right = circleStepW * (monthCount - 1) + roundRectPadding;
            redPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(roundRectF, roundRectRadius, roundRectRadius, redPaint);
        }
        //画点
        for (int i = 1; i < 6; i++) {
            redPaint.setStyle(Paint.Style.STROKE);
            // Dot i lies under label i+1, so the dots before the reached label get a red ring with
            // textPaint's white disc drawn inside; a count of 3 makes dots 1 and 2 red.
            if (monthCount > 1 && i < monthCount) {
                redPaint.setStrokeWidth(ConvertUtils.dp2px(2));
                canvas.drawCircle(roundRectPadding + circleStepW * i, centreHeight, circleRadius, redPaint);
                canvas.drawCircle(roundRectPadding + circleStepW * i, centreHeight, circleInnerRadius, textPaint);
            } else {
                canvas.drawCircle(roundRectPadding + circleStepW * i, centreHeight, circleRadius, garyPaint);
            }
        }
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
        // The redraw this schedules shows the new count without any other call.
        invalidate();
    }
}
