/*
 * A LinearLayout whose touch interception is a single boolean. The value is read from the first
 * attribute of the ControlDistributeLinearLayout styleable when the view is inflated from XML, and
 * it can be changed at runtime. When true, the layout intercepts every touch so its children
 * receive none; when false, touches reach the children as usual.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import me.goldze.mvvmhabit.R;

public class ControlDistributeLinearLayout extends LinearLayout {
    //true时不分发自己的事件
    private boolean isDistributeEvent = false;

    public ControlDistributeLinearLayout(Context context, AttributeSet attrs) {
        // Default style attribute 0 means only the given attrs and theme defaults are consulted.
        this(context, attrs, 0);

    }

    public ControlDistributeLinearLayout(Context context) {
        this(context, null);
    }

    public ControlDistributeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.ControlDistributeLinearLayout);
        // Index 0 is the first attribute in the styleable. With the null attrs passed by the
        // one-argument constructor, the value falls back to false.
        isDistributeEvent = styledAttributes.getBoolean(0, false);
        styledAttributes.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {


        // Returning true takes the gesture away from the children and delivers it to this layout's
        // own onTouchEvent.
        return isDistributeEvent();
    }

    public boolean isDistributeEvent() {
        return isDistributeEvent;
    }

    public void setDistributeEvent(boolean distributeEvent) {
        isDistributeEvent = distributeEvent;
    }
}
