// Stand-in for HtmlText (me.wcy, no registry serves it): taps on images and links of the rendered HTML.
package me.wcy.htmltext;

import android.content.Context;

import java.util.List;

public interface OnTagClickListener {
    void onImageClick(Context context, List<String> imageUrlList, int position);

    void onLinkClick(Context context, String url);
}
