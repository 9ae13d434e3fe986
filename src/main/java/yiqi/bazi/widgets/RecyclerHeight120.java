/*
 * Forces a RecyclerView's height to exactly 120dp per attached child view, ignoring the height the
 * parent offers.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class RecyclerHeight120 extends RecyclerView {

    public RecyclerHeight120(Context context) {
        super(context);
    }

    public RecyclerHeight120(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerHeight120(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Uses the current child count: three attached children give 360dp, and none gives a
        // height of 0.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec( ConvertUtils.dp2px(120) * getChildCount(), MeasureSpec.EXACTLY));
    }
}
