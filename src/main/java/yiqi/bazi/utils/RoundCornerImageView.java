/*
 * ImageView that draws its content clipped to a rectangle whose corners are rounded with a 12 dp
 * radius.
 */
package yiqi.bazi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 自定义圆角图片
 */
@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ImageView {

    /**
     * Converted to pixels once, when the view is created, using ConvertUtils.dp2px.
     */
    int r = ConvertUtils.dp2px(12);

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context,

                      AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Path clipPath = new Path();

        int w = this.getWidth();

        int h = this.getHeight();

        // The path is rebuilt on every draw from the current width and height, so size changes are
        // followed.
        clipPath.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);

        // Clipping must come before super.onDraw so the image pixels are drawn inside the rounded
        // shape.
        canvas.clipPath(clipPath);

        super.onDraw(canvas);


    }
}
