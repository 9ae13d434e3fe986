/*
 * ScrollView that forwards every scroll-position change, new and old offsets, to one optional
 * listener set through setOnScrollChanged. The two shorter constructors delegate to the
 * three-argument one, passing a null attribute set and a default style of 0.
 */
package yiqi.bazi.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView2 extends ScrollView{
    public interface OnScrollChanged{
	    void onScroll(int l, int t, int oldl, int oldt);
    }

    public MyScrollView2(Context context) {
        this(context,null);
    }

    public MyScrollView2(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MyScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private OnScrollChanged mOnScrollChanged;

    private void init(){

    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling works as in a plain ScrollView; setting a new listener
        // replaces the previous one.
        if (mOnScrollChanged!=null){
            mOnScrollChanged.onScroll(l,t,oldl,oldt);
        }
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        mOnScrollChanged = onScrollChanged;
    }


}
