/*
 * RecyclerView whose height can be capped by a maximum read from its layout attributes or set in
 * code. When the cap is positive, onMeasure replaces the parent's height constraint with an
 * AT_MOST spec of that size. The list therefore wraps shorter content and stops growing, scrolling
 * instead, once content exceeds the cap.
 */
package yiqi.bazi.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    /**
     * This constructor reads no attributes, so the cap stays 0, meaning no cap, until
     * setmMaxHeight is called.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);

    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs){
        super(context,attrs);
        initialize(context,attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }



    private void initialize(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 is the first attribute of the styleable. The current value 0 is the default, so
        // an absent attribute means no cap. The constants match_parent and wrap_content come back
        // as negative values and also mean no cap.
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(mMaxHeight > 0){
            // For example, a cap of 300px with 500px of content measures to 300px, while 200px of
            // content measures to 200px. The parent's own height limit is ignored while the cap is
            // active.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public int getmMaxHeight() {
        return mMaxHeight;
    }

    /**
     * Setting this does not request a new layout; the new cap applies at the next measure pass.
     */
    public void setmMaxHeight(int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
    }
}
