// Stand-in for the MVVM framework library's hexagram line view (not served by any registry).
package me.goldze.mvvmhabit.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** One line of a hexagram: type 0 draws a yang line (one bar), type 1 a yin line (a bar with a gap). */
public class GuaView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int guaType;

    public GuaView(Context context) {
        this(context, null);
    }

    public GuaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#333333"));
    }

    public void setGuaType(int guaType) {
        this.guaType = guaType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        if (guaType == 0) {
            canvas.drawRect(left, top, left + w, bottom, paint);
        } else {
            float gap = w / 5f;
            float half = (w - gap) / 2f;
            canvas.drawRect(left, top, left + half, bottom, paint);
            canvas.drawRect(left + half + gap, top, left + w, bottom, paint);
        }
    }
}
