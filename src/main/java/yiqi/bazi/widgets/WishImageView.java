/*
 * Fills the whole view with one bitmap masked by a second one. Each draw decodes both resources,
 * wraps them in edge-clamped shaders, composes them and paints one rectangle, which replaces the
 * image drawing of the base class.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ConvertUtils;

import yiqi.bazi.R;

public class WishImageView extends AppCompatImageView {

    public WishImageView(Context context) {
        super(context);
    }

    public WishImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WishImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    int padding = ConvertUtils.dp2px(4);
    @Override
    protected void onDraw(Canvas canvas) {
        // Both bitmaps are decoded again on every onDraw call. CLAMP repeats edge pixels wherever
        // the view is larger than a bitmap, and the shaders are not scaled, so each bitmap sits at
        // its pixel size from the top-left corner.
        Bitmap bitmapBg = BitmapFactory.decodeResource(getResources(),R.mipmap.test);
        BitmapShader bitmapShaderBg = new BitmapShader(bitmapBg, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);


        Bitmap bitmapBg2 = BitmapFactory.decodeResource(getResources(),R.mipmap.bg_wish_item);
        BitmapShader bitmapShaderBg2 = new BitmapShader(bitmapBg2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Keep the picture only where the background mask is drawn
        ComposeShader composeShader = new ComposeShader(bitmapShaderBg,bitmapShaderBg2 ,PorterDuff.Mode.DST_IN);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(composeShader);
        canvas.drawRect(0,0,getWidth(),getHeight(),paint);
    }
}
