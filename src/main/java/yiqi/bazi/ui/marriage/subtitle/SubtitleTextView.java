/*
 * A single-line white text view with a red shadow that reports raw touch-down and touch-up events
 * to an optional SubtitleClickListener. It registers itself as its own touch listener when it is
 * built, so a listener set later through setSubtitleOnTouchListener receives the events.
 */
package yiqi.bazi.ui.marriage.subtitle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SubtitleTextView extends TextView implements View.OnTouchListener {
    private Context context;
    private SubtitleClickListener listener;
    public SubtitleTextView(Context context) {
        this(context,null);
    }
    public SubtitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setTextColor(Color.WHITE);
        this.setSingleLine(true);
        this.setShadowLayer(3,0,0, Color.RED);
        this.setOnTouchListener(this);
    }

    public void setSubtitleOnTouchListener(SubtitleClickListener listener){
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                // With no listener set, touches are still consumed but nothing is reported.
                if(listener != null)
                    listener.ClickDown();
            }break;
            case MotionEvent.ACTION_UP:{
                if(listener != null)
                    listener.ClickUp();
            }break;
        }
        // Returning true consumes every touch event, so the TextView's own touch handling never
        // runs and ordinary click listeners on this view don't fire.
        return true;
    }
}
