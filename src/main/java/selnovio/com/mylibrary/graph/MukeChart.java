/*
 * Reads a chart title, axis names, axis text size and axis text color from the MyGraphStyle XML
 * attributes and overrides the drawing hooks declared by GraphBaseView. The one- and two-argument
 * constructors both chain into the three-argument one, so the attributes are read in one place
 * whichever constructor is used.
 */
package selnovio.com.mylibrary.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import selnovio.com.mylibrary.R;

public class MukeChart extends GraphBaseView {

    private int originalX = 100;
    private int originalY = 800;
    private int width;
    private int height;
    private Paint mPaint;
    private Context mContext;

    private String graphTitle;
    private String xAxisName;
    private String yAxisName;
    private float axisTestSize;
    private int axisTestColor;

    public MukeChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MyGraphStyle);
        graphTitle = mTypedArray.getString(R.styleable.MyGraphStyle_graphTitle);
        xAxisName = mTypedArray.getString(R.styleable.MyGraphStyle_xAxisName);
        yAxisName = mTypedArray.getString(R.styleable.MyGraphStyle_yAxisName);
        // When the attribute is absent the raw 12.0 is used unconverted. A set value comes back
        // converted to pixels: 14sp on a density-2 screen at font scale 1 gives 28.
        axisTestSize = mTypedArray.getDimension(R.styleable.MyGraphStyle_axisTestSize, 12.0F);
        // Falls back to the platform's black color resource when the layout gives no color.
        axisTestColor = mTypedArray.getColor(R.styleable.MyGraphStyle_axisTestColor, context.getResources().getColor(android.R.color.black));

        // Recycling returns the TypedArray for reuse, so it must come after every read above.
        if (mTypedArray != null) mTypedArray.recycle();
    }

    public MukeChart(Context context) {
        this(context, null);
    }

    public MukeChart(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the base class.
        this(context, attrs, -1);
    }


    @Override
    protected void drawXAxis(Canvas canvas, Paint mPaint) {
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(5);
    }

    @Override
    protected void drawYAxis(Canvas canvas, Paint mPaint) {

    }

    @Override
    protected void drawXAxisScale(Canvas canvas, Paint mPaint) {

    }

    @Override
    protected void drawXAxisScaleValue(Canvas canvas, Paint mPaint) {

    }

    @Override
    protected void drawYAxisScale(Canvas canvas, Paint mPaint) {

    }

    @Override
    protected void drawYAxisScaleValue(Canvas canvas, Paint mPaint) {

    }

    @Override
    protected void drawColumn(Canvas canvas, Paint mPaint) {

    }

}
