/*
 * Reads an optional typeface name from XML and recognizes three values, but applies no typeface in
 * any case, so the view behaves as a plain AppCompatTextView. On the attribute-reading path the
 * TypedArray is recycled exactly once: directly when the name is absent, or inside the helper
 * otherwise.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import yiqi.bazi.R;

public class TypefaceTextView extends AppCompatTextView {

    /**
     * This constructor has no AttributeSet, so it reads no attributes at all.
     */
    public TypefaceTextView(Context context) {
        super(context);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
        // Index 0 is the first attribute of the TypefaceTextView styleable. It is null when the
        // attribute is absent, and then the array is only recycled.
        String typefaceAsset = a.getString(0);

        if (typefaceAsset != null) {
            initTypefaceTextView(context, a, typefaceAsset);
        } else {
            a.recycle();
        }
    }

    /**
     * The caller passes only a non-null name, which matters because switching on a null String
     * throws; an unrecognized name falls through with no effect, just like the recognized ones.
     */
    private void initTypefaceTextView(Context context, TypedArray a, String typeFaceTypeValue) {
        // 识别字体类型，但目前不应用任何字体
        switch (typeFaceTypeValue) {
            case "Medium":
                break;
            case "Bold":
                break;
            case "AlternateBold":
                break;
        }

        if (a != null) {
            a.recycle();
        }
    }

}
