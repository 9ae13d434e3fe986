/*
 * Forces a LinearLayout to exactly one eighth of the screen width, whatever width its parent
 * allows, and leaves height measurement to LinearLayout.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;

public class LinearLayoutWidth extends LinearLayout {
    public LinearLayoutWidth(Context context) {
        super(context);
    }

    public LinearLayoutWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutWidth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinearLayoutWidth(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度固定为屏幕宽度的八分之一
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth() / 8, MeasureSpec.EXACTLY);
        // Only the width spec is replaced; for example, a 1080 px screen gives a width of exactly
        // 135 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
