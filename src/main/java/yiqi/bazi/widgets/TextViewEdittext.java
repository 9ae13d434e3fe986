/*
 * Builds a compound row by inflating a layout that holds a label TextView, an EditText and a
 * LinearLayout background, then applies XML attributes to those three views. Every constructor
 * ends in the three-argument one, which inflates first and reads attributes second, because the
 * attribute loop writes into the views that inflation finds. After construction, the public
 * setters change the same child views directly, and the size setters convert sp to pixels before
 * passing COMPLEX_UNIT_PX.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import yiqi.bazi.R;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class TextViewEdittext extends LinearLayout {
    private TextView leftText;
    private EditText rightText;
    private LinearLayout llContent;

    /**
     * These hold color resource ids, not color values; each is resolved through
     * getResources().getColor only to serve as the fallback passed to TypedArray.getColor.
     */
    private int defaultBackgroundColor  = R.color.white;
    private int defaultColor = R.color.text_num_gray;
    private int defaultHintColor = R.color.text_num_gray_999;

    public TextViewEdittext(Context context) {
        this(context, null);
    }

    public TextViewEdittext(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * iniView must run before initType, because initType dereferences leftText, rightText and
     * llContent, which stay null until inflation has found them.
     */
    public TextViewEdittext(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView(context);
        initType(context,attrs);
    }

    private void iniView(Context context) {
        // With this as root and attachToRoot true, the inflated children go inside this
        // LinearLayout, and the returned view is this layout, so findViewById searches its new
        // children.
        View view1 = LayoutInflater.from(context).inflate(R.layout.layout_textview_edittext, this, true);
        leftText = view1.findViewById(R.id.left_text);
        rightText = view1.findViewById(R.id.right_edit);
        llContent = view1.findViewById(R.id.ll_content);
    }

    private void initType(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewEdittext);
        // getIndexCount counts only the attributes actually set, so the loop touches only what the
        // XML configured and leaves the rest at the layout's defaults.
        int indexCount =  typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            // Each case is an index into the R.styleable.TextViewEdittext array, matched by
            // position, so these numbers must stay in step with that styleable's attribute order.
            switch (attr){
                case 2:
                    leftText.setText(typedArray.getString(attr));
                    break;
                case 5:
                    rightText.setText(typedArray.getString(attr));
                    break;
                case 3:
                    leftText.setTextColor(typedArray.getColor(attr,getResources().getColor(defaultColor)));
                    break;
                case 6:
                    rightText.setTextColor(typedArray.getColor(attr,getResources().getColor(defaultColor)));
                    break;
                case 4:
                    // getDimensionPixelSize already yields pixels, so the unit is COMPLEX_UNIT_PX;
                    // the 16sp fallback is converted with the same helper the size setters use.
                    leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(attr,UnitConverterUtils.sp2px(context,16.0F)));
                    break;
                case 7:
                    rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(attr,UnitConverterUtils.sp2px(context,16.0F)));
                    break;
                case 1:
                    Drawable drawable = typedArray.getDrawable(attr);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are first set to its minimum size; setLeftImage repeats this step.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    leftText.setCompoundDrawables(drawable,null,null,null);
                    break;
                case 8:
                    rightText.setHint(typedArray.getString(attr));
                    break;
                case 9:
                    rightText.setHintTextColor(typedArray.getColor(attr,getResources().getColor(defaultHintColor)));
                    break;
                case 0:
                    llContent.setBackgroundColor(typedArray.getColor(attr, getResources().getColor(defaultBackgroundColor)));
                    break;
                default:
                    break;
            }
        }
        // TypedArray instances are pooled, so the array is recycled once the loop ends and must
        // not be read after this.
        typedArray.recycle();
    }

    public TextView getLeftText() {
        return leftText;
    }

    /**
     * Replaces only the field reference; the inflated label stays in the layout, and later setters
     * act on whichever TextView was passed in.
     */
    public void setLeftText(TextView leftText) {
        this.leftText = leftText;
    }

    public EditText getRightText() {
        return rightText;
    }

    public void setRightText(EditText rightText) {
        this.rightText = rightText;
    }

    /**
     * A null string is ignored and the current text is kept; setHintText and setRightText(String)
     * follow the same rule.
     */
    public void setLeftText(String str) {
        if (str != null)
            leftText.setText(str);
    }

    public void setHintText(String str) {
        if (str != null)
            rightText.setHint(str);
    }

    public void setRightText(String str) {
        if (str != null)
            rightText.setText(str);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setHintTextColor(int color) {
        rightText.setHintTextColor(color);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setLeftImage(Drawable draw){
        if (draw != null) {
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            leftText.setCompoundDrawables(draw, null, null, null);
        }
    }

    /**
     * size is in sp and is converted to pixels by sp2px, then applied as COMPLEX_UNIT_PX so that
     * it is not scaled a second time.
     */
    public void setLeftTextSize(int size) {
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UnitConverterUtils.sp2px(getContext(), size));
    }

    public void setRightTextSize(int size) {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UnitConverterUtils.sp2px(getContext(), size));
    }
}
