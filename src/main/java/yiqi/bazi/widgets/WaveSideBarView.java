/*
 * Draws the letters in a column barWidth wide at the right edge, splitting the padded height
 * evenly among them, and keeps the touched index in choose. dispatchTouchEvent turns down and move
 * events into an index through indexAt, reports each change of index to the listener and stores
 * the finger's y. Up and cancel clear the choice. onDraw reads choose and touchY to highlight the
 * chosen letter and draw the larger bubble beside the bar.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Vertical A–Z (and #) index bar on the right edge of the view. Touching or dragging over it
 * reports the letter under the finger through OnTouchLetterChangeListener, and a bulge with the
 * chosen letter is drawn to the left of the bar while the finger is down.
 */
public class WaveSideBarView extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private static final String[] DEFAULT_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchLetterChangeListener listener;
    private List<String> letters = Arrays.asList(DEFAULT_LETTERS);
    /**
     * -1 means nothing chosen. onDraw draws the highlight and the bubble only for 0 or above.
     */
    private int choose = -1;
    /**
     * Last finger y, used only to place the bubble.
     */
    private float touchY;

    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();

    private int textColor = 0xFF969696;
    private int chooseColor = Color.WHITE;
    private int waveColor = 0xFFBEBEBE;
    private float textSize;
    private float barWidth;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        textSize = 10 * density;
        barWidth = 20 * density;
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTextSize(textSize);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(waveColor);
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        bubbleTextPaint.setColor(Color.WHITE);
        bubbleTextPaint.setTextSize(24 * density);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Height of one letter slot, e.g. 540px of padded height / 27 letters = 20px.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
    }

    /**
     * A y above the first slot gives 0 and one below the last slot gives the last index, so
     * dragging past the bar stays on an end letter. It returns -1 only while there is no height.
     * With paddingTop 10 and slot 20, y 75 gives 65/20 = 3, which is "D".
     */
    private int indexAt(float y) {
        float h = itemHeight();
        if (h <= 0) return -1;
        int i = (int) ((y - getPaddingTop()) / h);
        if (i < 0) i = 0;
        if (i >= letters.size()) i = letters.size() - 1;
        return i;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches on the bar itself start a selection.
                if (x < getWidth() - barWidth * 1.5f) return false;
                // fall through
            case MotionEvent.ACTION_MOVE: {
                touchY = y;
                int i = indexAt(y);
                // The listener is called only when the index changes, so a drag inside one slot
                // reports its letter once.
                if (i != choose && i >= 0) {
                    choose = i;
                    if (listener != null) listener.onLetterChange(letters.get(i));
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
            default:
                // Other actions, such as a second pointer, get the default View handling.
                return super.dispatchTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        if (h <= 0) return;
        // Horizontal centre of the bar column, inside the right padding.
        float cx = getWidth() - barWidth / 2f - getPaddingRight();
        Paint.FontMetrics fm = letterPaint.getFontMetrics();
        // Shifts the baseline so the text is centred vertically on cy instead of sitting on it.
        float baseShift = (fm.bottom - fm.top) / 2f - fm.bottom;
        for (int i = 0; i < letters.size(); i++) {
            float cy = getPaddingTop() + h * i + h / 2f;
            letterPaint.setColor(i == choose ? chooseColor : textColor);
            letterPaint.setFakeBoldText(i == choose);
            if (i == choose) {
                wavePaint.setColor(waveColor);
                // The chosen letter sits on a filled circle whose diameter is the smaller of the
                // slot height and the bar width.
                canvas.drawCircle(cx, cy, Math.min(h, barWidth) / 2f, wavePaint);
            }
            canvas.drawText(letters.get(i), cx, cy + baseShift, letterPaint);
        }
        if (choose >= 0) {
            // Bulge with the chosen letter, following the finger.
            float r = Math.min(getWidth() / 4f, 30 * getResources().getDisplayMetrics().density);
            float bx = getWidth() - barWidth * 1.5f - r * 1.5f;
            if (bx < r) bx = r;
            float by = Math.max(r, Math.min(touchY, getHeight() - r));
            wavePath.reset();
            wavePath.addCircle(bx, by, r, Path.Direction.CW);
            wavePaint.setColor(waveColor);
            canvas.drawPath(wavePath, wavePaint);
            Paint.FontMetrics bfm = bubbleTextPaint.getFontMetrics();
            canvas.drawText(letters.get(choose), bx, by + ((bfm.bottom - bfm.top) / 2f - bfm.bottom), bubbleTextPaint);
        }
    }
}
