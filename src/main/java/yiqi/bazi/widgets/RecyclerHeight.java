/*
 * Caps a RecyclerView's height: with five or more attached child views it is measured at exactly
 * 216dp (72dp × 3), whatever height the parent allows; with fewer it measures normally.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class RecyclerHeight extends RecyclerView {

    public RecyclerHeight(Context context) {
        super(context);
    }

    public RecyclerHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // getChildCount counts laid-out child views, not adapter items, so the cap applies only
        // once enough rows are attached.
        if (getChildCount() >= 5) { //设置最大值
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(72 * 3), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
