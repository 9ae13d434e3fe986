/*
 * Keeps a horizontal LinearGradient on the text paint spanning the view's current width. The
 * gradient is rebuilt whenever the colours or the width change: setmColorList, onSizeChanged and
 * onLayout all go through applyShader. applyShader clears the shader while there are too few
 * colours or no width yet.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * TypefaceTextView whose text is painted with a left-to-right gradient through the colours given
 * to setmColorList. With fewer than two colours the text keeps its plain colour.
 */
public class TypefaceGradientTextView extends TypefaceTextView {

    private int[] mColorList;

    public TypefaceGradientTextView(Context context) {
        super(context);
    }

    public TypefaceGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypefaceGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmColorList(int[] colorList) {
        mColorList = colorList;
        // Before the first layout getWidth is 0, so this clears the shader. The gradient is then
        // set once onSizeChanged or onLayout supplies a width.
        applyShader(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyShader(w);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) applyShader(right - left);
    }

    private void applyShader(int width) {
        if (mColorList == null || mColorList.length < 2 || width <= 0) {
            getPaint().setShader(null);
            return;
        }
        // Null positions spread the colours evenly from x 0 to width. CLAMP repeats the end
        // colours past those points.
        getPaint().setShader(new LinearGradient(0, 0, width, 0, mColorList, null, Shader.TileMode.CLAMP));
    }
}
