/*
 * Hosts a `BridgeWebView` that shows the page at the static `NewNameResultActivity.H5URL`. It
 * loads when the view is built and loads again whenever a broadcast with the fixed action string
 * arrives. `onCreate` registers the receiver and `onDestroy` unregisters it. Page progress drives
 * a bar and an overlay that hide at 100. Links starting with "http" reload inside the view with a
 * Referer header; any other scheme is handed to the system as `ACTION_VIEW`.
 */
package yiqi.bazi.ui.minghancesuan.fragment;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yiqi.bazi.R;
import yiqi.bazi.ui.minghancesuan.NewNameResultActivity;
import yiqi.bazi.utils.CommonBroadcastReceiver;

public class WebViewFragment extends Fragment {

    private WebView webView;
    private ProgressBar progressBar;// 进度条
    private LinearLayout progress_layout;
    private String nXing;
    private String nMing;
    private String nSex;
    private String userInfo;

    public WebViewFragment() {
    }

    public static final Fragment newInstance() {
        Fragment fragment = new WebViewFragment();
        return fragment;
    }

    public static final Fragment newInstance(String xing, String ming, String sex, String userInfo) {
        Fragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("xing", xing);
        bundle.putString("ming", ming);
        bundle.putString("sex", sex);
        bundle.putString("userInfo", userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nXing = getArguments().getString("xing");
            nMing = getArguments().getString("ming");
            nSex = getArguments().getString("sex");
            userInfo = getArguments().getString("userInfo");
        }
        // The callback loads into `webView`, which is assigned only in `onCreateView`, so it
        // depends on the view existing when the broadcast comes in.
        receiver = new CommonBroadcastReceiver(getActivity(),"yiqi.bazi.ui.minghao.webview.url",
                new CommonBroadcastReceiver.BdReceiveCallback() {
                    @Override
                    public void handleBdCallback(Intent intent) {
                        if (!"".equals(NewNameResultActivity.H5URL)) {
                            mUrl = NewNameResultActivity.H5URL;
                            webView.loadUrl(mUrl);
                        }
                    }
                });
        receiver.registBdReceive();
        // From Android P on, a process other than the app's default one must set its own `WebView`
        // data directory suffix. That has to happen before any `WebView` is created in that
        // process, which is why it runs here rather than in `onCreateView`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(getActivity());
            if (!getActivity().getPackageName().equals(processName)) {
                //判断不等于默认进程名称才设置
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * return the process name.
     */
    private String getProcessName(Context context) {
        // Returns null when there is no context, or when no running process matches this process's
        // pid.
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        // Finds this process by comparing each entry's pid with `Process.myPid()`.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_activity, null);
        // The bridge `WebView` is built in code and added to the `ll_webview` container rather
        // than declared in the layout.
        webView = new BridgeWebView(this.getActivity());
        LinearLayout llWebview = view.findViewById(R.id.ll_webview);
        llWebview.addView(webView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        progress_layout = (LinearLayout) view
                .findViewById(R.id.progress_layout);
        // The overlay starts visible and stays until progress reaches 100.
        progress_layout.setVisibility(View.VISIBLE);

        initWebview();
        return view;
    }

    private void initWebview() {
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 both the bar and the overlay are hidden. Any other value, for example 45,
                // shows the overlay, re-shows a hidden bar and sets it to 45.
                if (newProgress == 100) {// 网页加载完毕，关闭ProgressBar和蒙版
                    progressBar.setVisibility(View.GONE);
                    progress_layout.setVisibility(View.GONE);
                } else {
                    progress_layout.setVisibility(View.VISIBLE);
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);// 设置进度值
                }

                super.onProgressChanged(view, newProgress);
            }
        };
        WebSettings ws = webView.getSettings();

        //https页面不加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // `MIXED_CONTENT_NEVER_ALLOW` stops https pages from loading http subresources; the
            // constant exists only from Lollipop on.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.requestFocusFromTouch();// 支持获取手势焦点，输入用户名、密码或其他
        webView.requestFocus();


        ws.setJavaScriptEnabled(true);//支持js
        ws.setPluginState(WebSettings.PluginState.ON);

        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级

        ws.setUseWideViewPort(true);//设置WebView属性,能够适应分辨率
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);//设置可以支持缩放
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setAllowFileAccess(true);//默认可以对文件进行操作
        ws.setNeedInitialFocus(true);// 当webview调用requestFocus时为webview设置节点
        ws.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        ws.setLoadsImagesAutomatically(true);// 支持自动加载图片
        ws.setDefaultTextEncodingName("utf-8");// 设置编码格式

        // `LOAD_NO_CACHE` makes every load go to the network even though app cache and DOM storage
        // are enabled below.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAppCacheEnabled(true); // 启用Application Caches缓存
        ws.setDomStorageEnabled(true); // 设置可以使用localStorage
        ws.setAppCacheMaxSize(1024 * 1024 * 10);//设置缓冲大小，我设的是10M

        ws.setPluginState(WebSettings.PluginState.ON);
        // 100 keeps page text at its own size, whatever the system font scale.
        ws.setTextZoom(100);//页面缩放比例

        ws.setTextSize(WebSettings.TextSize.NORMAL);// 设置输出字体大小
        ws.setSaveFormData(true);

        // Used with wide viewport and overview mode: a 1% initial scale is raised to the smallest
        // allowed scale, so the page first shows zoomed out to fit.
        webView.setInitialScale(1);
        ws.setBlockNetworkImage(false);// 允许加载网络图片

        ws.setSupportMultipleWindows(true);

        webView.setWebChromeClient(mWebChromeClient);

        webView.setWebViewClient(new MyWebViewClient());
        // An empty `H5URL` means nothing loads until the broadcast supplies one.
        if (!"".equals(NewNameResultActivity.H5URL)) {
            mUrl =NewNameResultActivity.H5URL;
            webView.loadUrl(mUrl);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Returns true on both branches, so the `WebView` never navigates on its own.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println(url);
            // The prefix matches both http and https.
            if (url.startsWith("http")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                // `getUrl` is null before the first page has loaded, so no Referer is sent then.
                if (view.getUrl() != null) {
                    extraHeaders.put("Referer", view.getUrl());// 添加入 HTTP Header 中
                }
                view.loadUrl(url, extraHeaders);
                return true;

            } else {
                // Schemes such as tel: or market: go to whatever app handles them; if no app does,
                // the exception is caught and the tap does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.getMessage();
                }
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

    }


    /**
     * Null until `onCreate`, hence the check in `onDestroy`.
     */
    private CommonBroadcastReceiver receiver = null;
    /**
     * Holds the last URL passed to `loadUrl`; it starts empty.
     */
    private String mUrl = "";
    /**
     * Unregisters the receiver that `onCreate` registered, so broadcasts stop reaching this
     * fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        if (receiver != null) {
            receiver.unRegisBdReceiver();
        }
        super.onDestroy();
    }

}
