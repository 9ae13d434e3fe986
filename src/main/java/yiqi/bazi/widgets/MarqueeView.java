/*
 * Shows the views held by an attached MarqueeFactory as ViewFlipper children, sliding each new one
 * up from below while the old one leaves through the top; the factory calls refresh whenever its
 * data changes.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Flips vertically through the views of a MarqueeFactory, one every three seconds.
 */
public class MarqueeView extends ViewFlipper {

    private MarqueeFactory<? extends View, ?> factory;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Y runs from one own height below to rest; the out animation mirrors it, ending one
        // height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        this.factory = factory;
        // Attaching lets a later setData on the factory rebuild these children.
        factory.attach(this);
        refresh();
    }

    void refresh() {
        // Clearing first detaches the factory's views so they can be added again without already
        // having a parent.
        removeAllViews();
        if (factory != null) {
            for (View view : factory.getMarqueeViews()) {
                addView(view);
            }
        }
    }
}
