/*
 * Draws a horizontal bar split into two rounded segments, the left taking leftCount tenths of the
 * width and the right the rest. setData stores the split and one road index per side, then
 * invalidates. onDraw resets the paints and draws the left segment only when leftCount is above 0,
 * and the right one unless leftCount is 10. Each segment takes its fill from roadColor and its
 * label from roadName by the same index, and index 1 also gets dashed lines on both sides of its
 * label.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoadView extends View {
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Paint leftTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Paint rightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    int leftRoadId;
    int leftCount = 4;
    int rightRoadId;
    int totalCount = 10;
    /**
     * Corner radius in pixels; getContext() already works here because field initializers run
     * after the super constructor call.
     */
    int r = dip2px(4);


    String[] roadName = {"", "高速路", "快速路"
            , "普通路", "土路", "烂泥路"};
    String[] roadColor = {"#363E4D", "#363E4D", "#637086", "#7C879A", "#BD9853", "#81582F" };
    public RoadView(Context context) {
        super(context);
    }

    public RoadView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }
    public RoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    /**
     * Nothing is range-checked: road indexes must fall within 0..5 or onDraw throws when it
     * indexes the arrays, and left is expected within 0..10.
     */
    public void setData(int left,int leftRoadId, int rightRoadId){

        this.leftCount = left;

        this.leftRoadId = leftRoadId;
        this.rightRoadId = rightRoadId;

        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);





        // Runs on every draw, although drawLeft and drewRight overwrite the fill colors
        // afterwards.
        initPaint();


       if (leftCount>0)
        drawLeft(canvas);

        // At leftCount 10 the left segment already spans the full width.
        if (leftCount != 10)
        drewRight(canvas);

    }

    private void initPaint() {

        //左边画笔
        leftPaint.setColor(Color.parseColor("#ff0000"));
        leftPaint.setStyle(Paint.Style.FILL);

        leftTextPaint.setTextSize(sp2px(12));
        leftTextPaint.setColor(Color.parseColor("#ffffff"));
        leftTextPaint.setTextAlign(Paint.Align.CENTER);

        //右边画笔
        rightPaint.setColor(Color.parseColor("#00ff00"));
        rightPaint.setStyle(Paint.Style.FILL);

        rightTextPaint.setTextSize(sp2px(12));
        rightTextPaint.setColor(Color.parseColor("#ffffff"));
        rightTextPaint.setTextAlign(Paint.Align.CENTER);

    }

    /**
     * 画矩形
     */
    public void drawLeft(Canvas canvas) {
        // Clears the dash effect set on a previous draw so the label text is not drawn with it.
        leftTextPaint.setPathEffect(null);
        leftPaint.setColor(Color.parseColor(roadColor[leftRoadId] ));
        // Multiplying before dividing keeps integer precision: width 300 with leftCount 4 gives
        // 300*4/10 = 120.
        int width = getWidth() * leftCount / totalCount;
        int height = getHeight();
        RectF rectF = new RectF(0, 0, width, height);
        Path path = new Path();
        //顺时针左上，右上，右下，左下
        path.addRoundRect(rectF,
                new float[]{r, r, 0, 0, 0,
                        0, r, r}, Path.Direction.CW);

        // 画圆角矩形
        canvas.drawPath(path, leftPaint);


        // The numerator is leftCount/2 in integer division, so 4 gives "2/5" and 3 gives "1/5".
        String text = String.format("%s%s/5", roadName[leftRoadId], leftCount / 2);

        // An even split is shown as 1/2 instead.
        if (leftCount == 5) {
            text = String.format("%s1/2", roadName[leftRoadId]);
        }
        int y = getHeight() / 2;
        // Shifts y so the text's font box is vertically centred on it.
        int dy =getBaseLine(leftTextPaint,y);
        int x = width / 2;

        canvas.drawText(text, x, dy
                , leftTextPaint);

        if (leftRoadId ==  1 ){


            leftTextPaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));


            int tempY = y ;
            int textW = getTextWidth(leftTextPaint, text) ;


           // Each line starts 20px in from the segment edge and stops 20px short of the label.
           canvas.drawLine(20,tempY, x - textW/2 - 20, tempY, leftTextPaint);
           canvas.drawLine(x + textW/2 + 20,tempY, width - 20, tempY, leftTextPaint);

        }
    }


    public void drewRight(Canvas canvas) {

        rightTextPaint.setPathEffect(null);
        rightPaint.setColor(Color.parseColor(roadColor[rightRoadId] ));
        int left = getWidth() * leftCount / totalCount;
        int right = getWidth();
        int height = getHeight();
        RectF rectF = new RectF(left, 0, right, height);
        Path path = new Path();
        //顺时针左上，右上，右下，左下
        path.addRoundRect(rectF,
                new float[]{0, 0, r, r, r,
                        r, 0, 0}, Path.Direction.CW);

        canvas.drawPath(path, rightPaint);


        // Uses the literal 10 rather than totalCount for the right side's share.
        String text = String.format("%s%s/5", roadName[rightRoadId], (10 - leftCount) / 2);
        if (leftCount == 5) {
            text = String.format("%s1/2", roadName[rightRoadId]);
        }
        int y = getHeight() / 2 ;
        int dy =getBaseLine(rightTextPaint,y);
        // Midpoint of the right segment: left 120 and right 300 give 90 + 120 = 210.
        int x = (right- left) / 2 + left;
        canvas.drawText(text, x, dy
                , rightTextPaint);

        if (rightRoadId ==  1 ){


            rightTextPaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));



            int tempY = y ;
            int textW = getTextWidth(rightTextPaint, text) ;
            canvas.drawLine(left + 20,tempY, x - textW/2 - 20, tempY, rightTextPaint);
            canvas.drawLine(x + textW/2 + 20,tempY, right - 20, tempY, rightTextPaint);


        }

    }




    public int dip2px(int dpValue) {

        // Adding 0.5 before truncating rounds to the nearest pixel; 4dp at density 2.75 gives
        // 11.5, then 11.
        return (int) (dpValue * getContext().getResources().getDisplayMetrics().density + 0.5);
    }

    public int sp2px(int spValue) {
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
    /**
     * 获取文字宽度
     */
    private int getTextWidth(Paint paint, String str) {
        return (int) paint.measureText(str);
    }

    //获取文字高度
    private int getTextHeight(Paint paint,String str){
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }


    /**
     * 获取居中的baseline值
     */
    private int getBaseLine(Paint paint, int y) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // top is negative and bottom positive, so their half-sum is the box centre's offset from
        // the baseline; with top -30 and bottom 8 the baseline lands at y + 11.
        return (y - (fontMetricsInt.bottom + fontMetricsInt.top) / 2);
    }

}
