package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with a little extra room between its characters.
 */
public class ShangshabanChangeTextSpaceView extends AppCompatTextView {

    public ShangshabanChangeTextSpaceView(Context context) {
        this(context, null);
    }

    public ShangshabanChangeTextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLetterSpacing(0.08f);
    }
}
