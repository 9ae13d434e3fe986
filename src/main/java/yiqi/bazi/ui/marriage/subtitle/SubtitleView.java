/*
 * Shows a block of subtitle text and highlights the passage that matches a playback time. setData
 * stores the list of SubtitlesModel entries. seekTo finds the entry covering the time, locates
 * that entry's contextC inside the view's current text and paints a background colour over it;
 * with no match it clears the highlight. Each call rebuilds the text from a plain string, so only
 * one highlight is ever shown.
 */
package yiqi.bazi.ui.marriage.subtitle;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

public class SubtitleView extends AppCompatTextView {
    private Context context;
    private ArrayList<SubtitlesModel> data = new ArrayList<>();
    /**
     * Last matched entry; if seekTo runs while data is empty, this keeps its old value and the old
     * passage is highlighted again.
     */
    private SubtitlesModel model = null;
    public SubtitleView(Context context){
        this(context,null);
        setOtherTextColor(0,0);
    }
    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOtherTextColor(0,0);
    }

    public SubtitleView(Context context, AttributeSet attrs,int defStyleAttr) {
        this(context, attrs);
        setOtherTextColor(0,0);
    }



    public void seekTo(int time) {
        if(data != null && !data.isEmpty()){
            model = searchSub(data,time);
            Log.d("subtitle_dev", time+"/"+data.get(data.size() -1).end);
        }
        if(model != null){
            // Only the first occurrence of contextC is highlighted; for text "AB你好CD" and contextC
            // "你好" the range is 2 to 4. If contextC is absent, indexOf gives -1 and no highlight
            // is painted.
            setOtherTextColor(getText().toString().indexOf(model.contextC),getText().toString().indexOf(model.contextC) + model.contextC.length());
        }else{
            setOtherTextColor(0,0);
        }
    }
    public void setData(ArrayList<SubtitlesModel> data) {
        // A null or empty list is ignored and the previous data is kept.
        if (data != null && data.size() > 0) {
            this.data = data;
        }
    }
    /**
     * Binary search for the entry with star <= key <= end. It expects the list to be sorted by
     * time; for entries [0,999] and [1500,2000], key 1200 narrows to nothing and returns null.
     */
    public static SubtitlesModel searchSub(ArrayList<SubtitlesModel> list, int key) {
        int min = 0, max = list.size() - 1;
        int mid;

        while(min <= max) {
            mid = (max + min) / 2;
            if (key < list.get(mid).star) {
                if(key > list.get(mid).end){
                    return list.get(mid);
                }
                max = mid-1;
            } else if (key > list.get(mid).end) {
                if(key < list.get(mid).star){ //刚好在中间
                    return list.get(mid);
                }else{
                    min = mid+1;
                }
            }else if (key >= list.get(mid).star && key <= list.get(mid).end){
                return list.get(mid);
            }
        }
        return null;
    }
    String text = "";
    public void setOtherTextColor(int start, int end) {
        SpannableStringBuilder spannableBuilder = null;
        if(getText().toString() != null){
            spannableBuilder = new SpannableStringBuilder(getText().toString());
        }

        // The constructors pass (0,0), which fails end > 0, so they only strip any existing span.
        if(spannableBuilder != null && start >= 0 && end > 0 && end <= getText().length()){
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#E2A88C")); //背景颜色
            spannableBuilder.setSpan(backgroundColorSpan, start, end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        setText(spannableBuilder);
    }

}
