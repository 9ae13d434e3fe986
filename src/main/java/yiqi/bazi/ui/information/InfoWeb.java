/*
 * Shows the page named by the webUrl extra in a WebView that can switch to full screen. onCreate
 * binds the views and configures the settings and both clients before loading the URL, so the
 * clients already see the first navigation. MyWebViewClient keeps http and https links in this
 * WebView with a Referer header and hands other schemes to the system. MyWebChromeClient swaps the
 * page for a full-screen custom view and back, saving and restoring the screen orientation. The
 * back key blanks the page and finishes the activity.
 */
package yiqi.bazi.ui.information;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import yiqi.bazi.R;

/**
 * WebView加载网页
 *
 */
public class InfoWeb extends Activity {

    private FrameLayout mFullscreenContainer;
    private FrameLayout mContentView;
    private View mCustomView = null;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置不要标题
        setContentView(R.layout.info_web);
        String url = getIntent().getStringExtra("webUrl");

        initViews();
        initWebViewData();
        // getPhoneAndroidSDK returns 0 when the level cannot be read, in which case hardware
        // acceleration is not requested.
        if (getPhoneAndroidSDK() >= 14) {
            //硬件加速器的使用
            getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        mWebView.loadUrl(url);
    }

    private void initViews(){
        mFullscreenContainer = (FrameLayout) findViewById(R.id.fullscreen_custom_content);
        mContentView = (FrameLayout) findViewById(R.id.main_content);
        mWebView = (WebView) findViewById(R.id.info_web);
    }

    private void initWebViewData(){
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持JavaScript
        webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        webSettings.setAppCacheEnabled(true);// 设置应用程序是否启用缓存
        webSettings.setDomStorageEnabled(true);
        // Cached copies are used whenever present, even if expired, and the network only on a
        // cache miss. The cap below is 1024 * 1024 * 10 = 10,485,760 bytes.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);//设置缓存大小
        webSettings.setAllowFileAccess(false); //不允许访问本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);//启用插件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * 覆写WebViewClient类的shouldOverrideUrlLoading方法，拦截WebView加载的网页里的链接
     */
    class MyWebViewClient extends WebViewClient {

        /**
         * 非http链接交给系统打开，http链接带上Referer在当前WebView中加载
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The "http" prefix also matches https. Other schemes go to whichever app handles
            // them, and if none exists the exception is swallowed and the link is dropped. Both
            // branches return true, so the WebView never performs the navigation itself.
            if (!url.startsWith("http")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.getMessage();
                }
            }else {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                // The current page's URL is sent as Referer, and the header is omitted when the
                // WebView has no current URL.
                if (view.getUrl() != null) {
                    extraHeaders.put("Referer", view.getUrl());
                }
                view.loadUrl(url, extraHeaders);
                return true;
            }
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        private int mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The two-argument form keeps the current orientation.
            this.onShowCustomView(view, getRequestedOrientation(), callback);
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
            // Only one custom view is allowed at a time, so a second request is declined at once
            // through its own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // On SDK levels below 14, or when the level cannot be read, the request is ignored and
            // nothing is shown.
            if (getPhoneAndroidSDK() >= 14) {
                mFullscreenContainer.addView(view);
                mCustomView = view;
                mCustomViewCallback = callback;
                // The orientation in force before full screen is saved so onHideCustomView can
                // restore it.
                mOriginalOrientation = getRequestedOrientation();
                mContentView.setVisibility(View.INVISIBLE);
                mFullscreenContainer.setVisibility(View.VISIBLE);
                mFullscreenContainer.bringToFront();
                setRequestedOrientation(requestedOrientation);
            }
        }

        @Override
        public void onHideCustomView() {
            // The page is made visible again even when no custom view is recorded.
            mContentView.setVisibility(View.VISIBLE);
            if(mCustomView == null){
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mFullscreenContainer.removeView(mCustomView);
            mCustomView = null;
            mFullscreenContainer.setVisibility(View.GONE);
            setRequestedOrientation(mOriginalOrientation);

            try {
                // The WebView is told the custom view is gone only after the layout and
                // orientation have been restored.
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * 获取Android 当前版本number
     * @return int
     */
    public static int getPhoneAndroidSDK() {
        int version = 0;
        try {
            // Build.VERSION.SDK is a string, so a non-numeric value leaves 0, which fails every
            // ">= 14" check here.
            version = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The page is replaced with empty HTML before finishing, and returning true consumes
            // the back key.
            mWebView.loadData("", "text/html; charset=UTF-8", null);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.day_push_right_out);
        finish();
    }
}
