package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A wrapping row of views (tags, avatars) that can be limited to a number of lines.
 */
public class FlowLayout extends AutoFlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows at most the given number of lines. */
    public void specifyLines(int lines) {
        setMaxLines(lines);
    }
}
