/*
 * Sets a TextView's text, turning null into an empty string.
 */
package yiqi.bazi.utils;

import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

public class TextUtil {
    public void setText(TextView textView,String str){
        // StringUtils.isEmpty treats null and "" alike, so null never reaches setText.
        if (StringUtils.isEmpty(str)){
            textView.setText("");
        }else {
            textView.setText(str);
        }
    }
}
