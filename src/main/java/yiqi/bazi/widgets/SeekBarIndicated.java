/*
 * Adds nothing of its own: each constructor hands its arguments to AppCompatSeekBar, so it
 * measures, draws and reports progress exactly as that seek bar does.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The course player's progress bar.
 */
public class SeekBarIndicated extends AppCompatSeekBar {

    public SeekBarIndicated(Context context) {
        super(context);
    }

    public SeekBarIndicated(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarIndicated(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
