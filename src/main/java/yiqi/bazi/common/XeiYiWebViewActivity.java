package yiqi.bazi.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;

/**
 * Plain web page for agreements, the privacy policy and other read-only pages (the wenyuan book
 * pages). Extras: url_str, the page; webTitle, a fixed title (otherwise the page's own title);
 * backBar, whether the title bar with its back button is shown. Back goes back in the page's
 * history first.
 */
public class XeiYiWebViewActivity extends BaseActivity {
    public static final String URL_STR = "url_str";
    public static final String WEB_TITLE = "webTitle";
    public static final String BACK_BAR = "backBar";

    private WebView webView;
    private String webTitle;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, XeiYiWebViewActivity.class);
        intent.putExtra(URL_STR, url);
        intent.putExtra(BACK_BAR, true);
        context.startActivity(intent);
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xei_yi_web_view);
        setTitleContent("", View.GONE, View.GONE);
        setProgressVisibility(View.GONE);
        String url = getIntent().getStringExtra(URL_STR);
        webTitle = getIntent().getStringExtra(WEB_TITLE);
        setTitleVisibility(getIntent().getBooleanExtra(BACK_BAR, false) ? View.VISIBLE : View.GONE);
        if (!StringUtils.isEmpty(webTitle)) {
            setTitleText(webTitle);
        }

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web links stay in this page; other schemes are not followed.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (StringUtils.isEmpty(webTitle) && title != null) {
                    setTitleText(title);
                }
            }
        });
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
