package yiqi.bazi.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import org.xml.sax.XMLReader;

import yiqi.bazi.common.WebViewActivity;

/**
 * Makes the text inside an &lt;mxgsa&gt; tag a link that opens the given URL in the app's web page.
 */
public class MxgsaTagHandler implements Html.TagHandler {

    private final Context context;
    private final String url;
    private int start;

    public MxgsaTagHandler(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"mxgsa".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else {
            output.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebViewActivity.start(context, url);
                }
            }, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
