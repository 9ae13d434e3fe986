// Stand-in for HtmlText (me.wcy, no registry serves it): renders HTML into a TextView with Html.fromHtml, loads its
// images through an HtmlImageLoader and reports taps on images and links.
package me.wcy.htmltext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HtmlText {

    private final String source;
    private HtmlImageLoader imageLoader;
    private OnTagClickListener onTagClickListener;

    private HtmlText(String source) {
        this.source = source == null ? "" : source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public HtmlText setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
        return this;
    }

    public void into(final TextView textView) {
        Html.ImageGetter getter = imageLoader == null ? null : new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String url) {
                return new ImageHolder(textView, url);
            }
        };
        SpannableStringBuilder text = new SpannableStringBuilder(
                Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, getter, null));

        final List<String> imageUrls = new ArrayList<>();
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        for (int i = 0; i < images.length; i++) {
            imageUrls.add(images[i].getSource());
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onImageClick(widget.getContext(), imageUrls, position);
                    }
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link), end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onTagClickListener != null) onTagClickListener.onLinkClick(widget.getContext(), link.getURL());
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }

    /** Draws the default drawable until the loader answers, then the image or the error drawable. */
    private class ImageHolder extends Drawable implements HtmlImageLoader.Callback {
        private final TextView textView;
        private Drawable inner;

        ImageHolder(TextView textView, String url) {
            this.textView = textView;
            show(imageLoader.getDefaultDrawable());
            imageLoader.loadImage(url, this);
        }

        private void show(Drawable drawable) {
            inner = drawable;
            if (drawable == null) {
                setBounds(0, 0, 0, 0);
                return;
            }
            int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
            if (w <= 0 || h <= 0) {
                w = h = 0;
            }
            int max = imageLoader.getMaxWidth();
            if (max > 0 && w > 0 && (imageLoader.fitWidth() || w > max)) {
                h = h * max / w;
                w = max;
            }
            drawable.setBounds(0, 0, w, h);
            setBounds(0, 0, w, h);
        }

        @Override
        public void onLoadComplete(Bitmap bitmap) {
            show(new BitmapDrawable(textView.getResources(), bitmap));
            textView.setText(textView.getText());
        }

        @Override
        public void onLoadFailed() {
            show(imageLoader.getErrorDrawable());
            textView.setText(textView.getText());
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
