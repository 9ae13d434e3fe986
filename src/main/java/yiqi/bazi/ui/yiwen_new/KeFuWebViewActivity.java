/*
 * setUpViewAndData wires the title bar's back button, configures the WebView and loads url_str.
 * The progress view stays up until a page finishes, or is hidden at once when there is no URL.
 * Links stay inside the page, except phone links. Back navigation walks the web history before it
 * leaves the screen.
 */
package yiqi.bazi.ui.yiwen_new;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;

/**
 * Customer-service chat page of the 易问 experts (a web chat). Extras: url_str, the chat page;
 * titleReturnAnway, when true the title bar's back button always leaves the screen instead of
 * going back in the chat page. Phone links in the page open the dialer.
 */
public class KeFuWebViewActivity extends BaseActivity {
    private WebView webView;
    private boolean titleReturnAnway;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kefu_web_view);
        MobclickAgent.onEvent(this, "Open_KeFuWebView");
        setTitleContent("在线客服", View.GONE, View.GONE);
        setProgressVisibility(View.VISIBLE);
        titleReturnAnway = getIntent().getBooleanExtra("titleReturnAnway", false);
        String url = getIntent().getStringExtra("url_str");
        findViewById(R.id.activity_return01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time; when it is false, the click takes the same path
                // as the system back key.
                if (titleReturnAnway) {
                    finish();
                    overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
                } else {
                    onBackPressed();
                }
            }
        });

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // The chat page needs scripts and DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means the WebView never navigates on its own: tel
                // links open the dialer, http and https load in this view, and other schemes are
                // dropped.
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every page that finishes, not only the first.
                setProgressVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles and titles beginning with http leave the current title text in
                // place.
                if (!StringUtils.isEmpty(title) && !title.startsWith("http")) {
                    setTitleText(title);
                }
            }
        });
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the chat page's history first; the screen closes, with the slide-out
        // animation, only when no history is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session tracking needs onResume and onPause paired on each visit.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView's resources before the activity is torn down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
