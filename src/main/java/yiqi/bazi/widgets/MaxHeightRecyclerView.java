/*
 * Caps a RecyclerView's measured height at a maximum read from a layout attribute, so it sizes to
 * its content below that limit.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Stays 0, meaning no cap, when the view is built from code without attributes or when the
     * attribute is absent.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightRecyclerView);

        // Index 0 is the first attribute of the styleable. match_parent and wrap_content come back
        // as negative constants and, like 0, leave the height uncapped.
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int newHeightSpec;
        // A positive cap replaces the parent's height spec with AT_MOST mMaxHeight, even when the
        // parent asked for an exact height. For example, a 300 px cap keeps 200 px of content at
        // 200 px but limits 500 px to 300 px.
        if (mMaxHeight > 0) {
            newHeightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight,
                    MeasureSpec.AT_MOST);
        } else {
            newHeightSpec = heightSpec;
        }

        super.onMeasure(widthSpec, newHeightSpec);

    }
}
