/*
 * Draws a horizontal indicator: a rounded track, a highlighted marker on it, and a row of evenly
 * spaced label boxes below. setSelectDate and setProgressDate supply the labels and choose how the
 * marker is placed, either at a label index or at a fraction of the track. onMeasure caches the
 * view size that every draw helper lays out against. draw paints the track, then the marker, then
 * the labels, and each step draws nothing until a non-empty label array with a matching count is
 * set.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 大限组件
 * selected 高亮色置于的位置，progress 为进度
 * 显示谁用谁的
 */
public class StatusView extends View {


    float progress;
    int height, width;
    /**
     * True places the marker by progress, false by the foreSelected label index; each setter sets
     * it.
     */
    boolean isProgress = true;

    int rectWidth = ConvertUtils.dp2px(38);
    int rectHeight = ConvertUtils.dp2px(18);
    int backRectHeight = ConvertUtils.dp2px(10);
    int foreRectWidth = ConvertUtils.dp2px(24);

    /**
     * totalCount starts at zero, so the default labels below are never drawn until a setter
     * supplies an array.
     */
    int foreSelected = 0, totalCount = 0;
    String[] dateStr = new String[]{"大凶", "大凶", "大凶", "大凶", "大凶"};

    public StatusView(Context context) {
        super(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawBack(canvas);
        drawFore(canvas);
        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached here because the draw helpers compute every position from the measured size.
        height = getMeasuredHeight();
        width = getMeasuredWidth();
    }

    /**
     * 设置date
     *
     * @param date           子集文字List
     * @param selectPosition 选中位置
     */
    public void setSelectDate(String[] date, int selectPosition) {
        this.dateStr = date;
        // Null or empty input leaves totalCount unchanged; the draw guards then see null or a
        // count mismatch and skip drawing.
        if (date != null && date.length > 0) {
            totalCount = date.length;
        }
        this.foreSelected = selectPosition;
        isProgress = false;
    }

    public void setProgressDate(String[] date, float prog) {
        this.dateStr = date;
        if (date != null && date.length > 0) {
            totalCount = date.length;
        }
        this.progress = prog;
        isProgress = true;
    }

    public void setForeSelected(int select) {
        this.foreSelected = select;
    }

    //画背景
    private void drawBack(Canvas canvas) {
        // Requiring totalCount to equal the array length keeps the dateStr indexing in drawText
        // within bounds.
        if (totalCount <= 0 || dateStr == null || totalCount != dateStr.length) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //填充
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#C7BFA4"));
        // Inset by half a label width on each side, the track runs roughly from the first label's
        // centre to the last one's.
        RectF rect = new RectF(rectWidth / 2, 0, width - rectWidth / 2, 0 + backRectHeight);
        float rx = ConvertUtils.dp2px(5);
        float ry = rx;
        canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, rx, ry, paint);
    }

    //画前景
    private void drawFore(Canvas canvas) {
        if (totalCount <= 0 || dateStr == null || totalCount != dateStr.length) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //填充
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#B9523A"));
        paint.setTextAlign(Paint.Align.CENTER);
        int left;
        if (isProgress) {
            // Progress 0 and 1 pin the marker to the view edges; otherwise, with width 500,
            // rectWidth 38, foreRectWidth 24 and progress 0.5, left = 462*0.5 + 7 = 238.
            if (progress == 0) {
                left = 0;
            } else if (progress == 1) {
                left = width - foreRectWidth;
            } else {
                left = (int) (((width - rectWidth) * progress) + ((rectWidth - foreRectWidth) / 2));
            }
        } else {
            //rectWidth/2 是最开头最末尾不超出view，wrap情况下
            if (foreSelected == 0) {
                // Index 0 starts flush with the track start instead of centring, so the marker
                // does not overhang the track's left end.
                left = rectWidth / 2 + foreSelected * (width - rectWidth) / (totalCount - 1);
            } else {
                // Centres the marker on label foreSelected: with width 500, rectWidth 38,
                // foreRectWidth 24, five labels and index 2, left = 19 + 2*462/4 - 12 = 238.
                left = rectWidth / 2 + foreSelected * (width - rectWidth) / (totalCount - 1) - foreRectWidth / 2;
            }
        }
        RectF rect = new RectF(left, 0, left + foreRectWidth, 0 + backRectHeight);
        float rx = ConvertUtils.dp2px(5);
        float ry = rx;
        canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, rx, ry, paint);
    }

    private void drawText(Canvas canvas) {
        if (totalCount <= 0 || dateStr == null || totalCount != dateStr.length) {
            return;
        }
        //背景矩形画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //填充
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#C7BFA4"));
        paint.setStrokeWidth(backRectHeight);
        //字符画笔
        Paint paints = new Paint(Paint.ANTI_ALIAS_FLAG);
        paints.setColor(Color.parseColor("#ffffff"));
        paints.setTextAlign(Paint.Align.CENTER);
        paints.setTextSize(ConvertUtils.sp2px(12));
        for (int i = 0; i < totalCount; i++) {
            // Boxes are spaced by the integer step (width - rectWidth)/(totalCount - 1), e.g.
            // 462/4 = 115 for five labels, so the last box ends near the right edge.
            int left = i * ((width - rectWidth) / (totalCount - 1));
            int top = 0 + backRectHeight + ConvertUtils.dp2px(12);
            int right = left + rectWidth;
            int bottom = top + rectHeight;
            RectF rect = new RectF(left, top, right, bottom);
            float rx = ConvertUtils.dp2px(4);
            float ry = rx;
            canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, rx, ry, paint);
            int baseLineWord = getBaseLine(paints, top + (bottom - top) / 2);
            canvas.drawText(dateStr[i], left + rectWidth / 2, baseLineWord, paints);
        }
    }

    //文字baseline
    private int getBaseLine(Paint paint, int y) {
        // FontMetrics top is negative and bottom positive, so subtracting their average from y
        // centres the glyphs vertically on y.
        return (y - (paint.getFontMetricsInt().bottom + paint.getFontMetricsInt().top) / 2);
    }
}
