/*
 * Hosts one web page in a JsBridge-enabled WebView and links it to the native app.
 * setUpViewAndData runs on creation. When the "type" extra is 0, it adds the member id, device id,
 * version and source parameters to the URL, tags the user agent, installs a custom WebViewClient
 * and registers named bridge handlers, then loads the URL. Any other "type" value treats the URL
 * extra as raw HTML. Handlers that reply later keep their CallBackFunction in a field. Worker
 * threads, OkHttp callbacks and the Alipay AuthTask post their results to myHandler, which
 * finishes each flow on the UI thread. EventBus string events finish the share and WeChat
 * authorization flows.
 */
package yiqi.bazi.common;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.pay.demo.AuthResult;
import com.alipay.sdk.pay.demo.util.OrderInfoUtil2_0;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.LongSyncBen;
import yiqi.bazi.ben.NativeToH5LoginBean;
import yiqi.bazi.ben.OrderBen;
import yiqi.bazi.ben.ShareStatus;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.boat.WealthActivity;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.dream.DreamResolveOrder;
import yiqi.bazi.ui.gua.GuaResult;
import yiqi.bazi.ui.hehun.NewHehunResultActivity;
import yiqi.bazi.ui.marriage.BigTreeActivity;
import yiqi.bazi.ui.monthshipping.MonthShipping;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.ui.user.question.QuestionAdvisory;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertInterviewActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.detail.InquiryStarActivity2;
import yiqi.bazi.ui.yiwen_new.detail.InquiryStarActivity3;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiDetailActivity;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiListActivity2;
import yiqi.bazi.ui.yiwen_new.dongtai.MyDongtaiListActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DonwloadSaveImg;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.RongyunUtil;
import yiqi.bazi.utils.SaveNetPhotoUtils;
import yiqi.bazi.widgets.AuthDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.HttpUtils;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Its lifetime spans setUpViewAndData, called by BaseActivity, to onDestroy. EventBus is
 * registered in the first and unregistered in the second, so onEvent only receives events while
 * the activity exists.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Built in code and added to ll_webview, not inflated, so its size comes from the MATCH_PARENT
     * LayoutParams set right after addView.
     */
    private BridgeWebView webView1;
    private ImageView web_return;
    private ProgressBar progressBar;

    /**
     * Reply channel for the latest "submitFromWeb" call. Only the most recent function is kept,
     * and each login-sync path answers it once, in longinSync or in longinParseData.
     */
    private CallBackFunction mFunction;
    /**
     * Reply channel for "submitShareFormWeb". It is not answered when the share is made. onEvent
     * answers it when the share-complete string event arrives.
     */
    private CallBackFunction shareFunction;
    /**
     * Shared by "alipayAuth" and "alipayAuthByWeixin". Whichever ran last receives the server's
     * raw JSON in authCode, so two overlapping authorizations answer only the later page call.
     */
    private CallBackFunction signFunction;
    /**
     * Message codes for myHandler: 0 login-sync result, 1 hide progress, 2 reset the back-press
     * window, 3 Alipay SDK result, 4 signature fetched, 5 auth code reported. These values must
     * stay distinct.
     */
    private static final int GET_SING = 4;
    private static final int AUTH_CODE = 5;
    /**
     * Milliseconds used twice: as the double-back window that message 2 closes, and as the delay
     * after onPageFinished before message 1 hides the progress indicator.
     */
    static final int sleepTime = 2000;
    private ImageView shareImage;
    private String webTitle;
    private String shareContent;
    private String shareTitle = null;
    /**
     * Set by the first back press that can go back in history, and cleared two seconds later by
     * message 2. While it is true, a second press leaves the page (see onBack).
     */
    private boolean isExit;
    public static final String URL_STR = "url_str";                //url
    public static final String OPEN_TYPE = "open_type";                //来自那里
    public static final String ACTION_TYPE = "action_type";        //来自那里
    public static final String SHARE_TITLE = "shareTitle";        //分享标题
    public static final String SHARE_CONTENT = "shareContent";    //分享内容
    public static final String IS_NEED_SHARE = "isNeedShare";    //是否需要分享
    /**
     * When it is 1, leaving the page starts MainCardActivity through openMainActivity instead of
     * only finishing. action_type is passed on to MainCardActivity as its "openType" extra.
     */
    private int open_type;                    //1 是来自主页面
    private int action_type;                //1 是来自主页面刷新
    /**
     * Copy of the "type" extra. 0 means urlStr is a URL to load with full bridge support. Any
     * other value means urlStr is HTML text shown through loadData, without handlers or the custom
     * client.
     */
    private int type;
    /**
     * Defaults to true when the extra is absent. false hides the share button from the start. A
     * page can also hide it through isShare=0 in setWebViewTitleContent.
     */
    private boolean isNeedShare = true;
    private IWXAPI api;
    /**
     * Starts as the intent's URL extra. When type is 0, setWebViewUrl rewrites it before anything
     * else reads it, so the user-agent host check and the title styling see the URL with the added
     * parameters.
     */
    private String urlStr;
    /**
     * URL of the last page that finished loading, stored by onPageFinished.
     * shouldOverrideUrlLoading reloads a link equal to it with a Referer header instead of passing
     * it to the bridge client.
     */
    private String startUrl;

    /**
     * Builds the intent for any input, but only starts the activity when the URL is non-empty, so
     * a null or empty link does nothing.
     */
    public static void start(Context context, String s) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL_STR, s);
        if (!StringUtils.isEmpty(s)) {
            context.startActivity(intent);
        }
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The layout must be set before the ViewUtls.find and findViewById lookups below.
        // Otherwise ll_webview, the buttons and the progress bar would come back null.
        setContentView(R.layout.web_activity);
        setTitleContent("", 8, 0);
        // Registered before any handler can post, so "yiqi.bazi.weixin_auto" and the
        // share-complete event reach onEvent while the page is open.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        urlStr = intent.getStringExtra(URL_STR);
        // The same id is passed to both calls. authorize later sends its SendAuth request through
        // this api instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        webView1 = new BridgeWebView(this);
        LinearLayout ll_webview = (LinearLayout) ViewUtls.find(this, R.id.ll_webview);
        ll_webview.addView(webView1);
        webView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 添加长按监听
        webView1.setOnLongClickListener(v -> {
            WebView.HitTestResult hitTestResult = webView1.getHitTestResult();
            // Only image hits (plain images, or images inside links) get the custom menu.
            // Returning false for other hits leaves the WebView's normal long-press handling in
            // place.
            if (hitTestResult.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                    && hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE) {
                return false;
            }
            // One-item dialog ("保存图片到本地", save image locally), so which is always 0 when tapped.
            // getExtra of an image hit result holds the image's URL, which is handed to
            // SaveNetPhotoUtils.
            new AlertDialog.Builder(WebViewActivity.this).setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                String imgUrl = hitTestResult.getExtra();//获取图片
                if (which == 0) {
                    SaveNetPhotoUtils.savePhoto(WebViewActivity.this, imgUrl);
                }
            }).show();
            return true;
        });
        // From Android P, WebView data directories cannot be shared between processes. When this
        // activity runs in a process other than the package's main one, the process name becomes
        // the directory suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }


        // The URL is augmented only for type 0. HTML content passed with another type must reach
        // loadData unchanged.
        if (intent.getIntExtra("type", 0) == 0) {
            setWebViewUrl();
        }
        KLog.e("加载地址： " + urlStr);
        // These extras are read after setWebViewUrl, which depends only on urlStr and the member
        // id, not on these fields.
        open_type = intent.getIntExtra(OPEN_TYPE, 0);
        action_type = intent.getIntExtra(ACTION_TYPE, 0);
        type = intent.getIntExtra("type", 0);
        shareContent = intent.getStringExtra(SHARE_CONTENT);
        shareTitle = intent.getStringExtra(SHARE_TITLE);
        isNeedShare = intent.getBooleanExtra(IS_NEED_SHARE, true);
        web_return = (ImageView) findViewById(R.id.activity_return01);
        shareImage = (ImageView) findViewById(R.id.activity_share);
        if (!isNeedShare) {
            shareImage.setVisibility(View.GONE);
        }

        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // Styles the title bar from query parameters of the starting URL. onPageFinished calls it
        // again for each finished page, so later pages can restyle the bar.
        setWebViewTitleContent(urlStr);
        //设置WebChrome
        webView1.setWebChromeClient(new WebChromeClient() {
            // Keeps the latest page title in webTitle for the share button, even when the title is
            // not shown.
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                webTitle = title;
                // Titles starting with "wpa" are stored but not shown. Example: a 14-character
                // title becomes its first 10 characters plus "...". A title of up to 10 characters
                // is shown as is.
                if (title != null && !title.startsWith("wpa")) {
                    String tt = title;
                    if (title.length() > 10) {
                        tt = title.substring(0, 10) + "...";
                    }
                    setTitleText(tt);
                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value makes it visible again if it was
                // hidden, then shows the value, so a new navigation brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            // Older WebView versions call these overloads. All three store the single-Uri callback
            // and open the image picker. onActivityResult must answer it, or the page's file input
            // stays waiting.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                pickFile();
            }

            // Returning true tells WebView that the app owns filePathCallback. onActivityResult
            // therefore answers it on every result, with null on cancel, so the chooser can be
            // opened again.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                pickFile();
                return true;
            }
        });

        // Full setup path, used only when urlStr is a real URL: user agent, settings, custom
        // client, download listener and every bridge handler are installed before loadUrl.
        if (type == 0) {
            WebSettings settings = webView1.getSettings();
            String version = AppUtils.getAppVersionName();
            String market = DeviceUtils.getMarket(WebViewActivity.this);
            String memberId = UserUtils.getMemberId(WebViewActivity.this);
            String syncLoginToken = UserUtils.getSyncLoginToken(WebViewActivity.this);
            // The page can detect the app from the added tokens: a fixed source tag, the app
            // version name and the market channel from DeviceUtils. The default WebView agent
            // stays in front.
            String userAgent = settings.getUserAgentString() + " YiQiFr/yiqiwenhua" + " YiQiVersion/" + version + " " +
                    "YiQiMarket/" + market;
            // Member id and sync-login token are added to the agent only when
            // UrlIntrface.IsHostUrl accepts the starting URL. Other sites see only the version and
            // market tokens.
            if (UrlIntrface.IsHostUrl(urlStr)) {
                userAgent += " YiQiMemberId/" + memberId + " YiQiSyncLoginToken/" + syncLoginToken;
            }
            webView1.getSettings().setUserAgentString(userAgent);
            webView1.requestFocusFromTouch();
            settings.setJavaScriptEnabled(true);
            //https页面不加载http资源
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // An HTTPS page may not load HTTP subresources. The same setting is applied in the
                // HTML branch.
                webView1.getSettings().setMixedContentMode(
                        WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setAllowFileAccess(true);
            settings.setNeedInitialFocus(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setDefaultTextEncodingName("utf-8");
            // Page responses bypass the HTTP cache. DOM storage and the application cache stay
            // enabled, the latter capped at 1024 * 1024 * 10 = 10,485,760 bytes.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAppCacheMaxSize(1024 * 1024 * 10);
            //启用插件
            settings.setPluginState(WebSettings.PluginState.ON);
            // Fixing text zoom at 100 keeps the page's font sizes independent of the system
            // font-scale setting.
            settings.setTextZoom(100);
            settings.setTextSize(WebSettings.TextSize.NORMAL);
            webView1.requestFocusFromTouch();
            webView1.requestFocus();
            webView1.getSettings()
                    .setPluginState(WebSettings.PluginState.ON);
            // MyWebViewClient extends BridgeWebViewClient, so bridge messages still reach the
            // JsBridge library while the app adds its own scheme handling.
            webView1.setWebViewClient(new MyWebViewClient(webView1));
            // Downloads started by the page are not saved here. MyWebViewDownLoadListener hands
            // the URL to another app.
            webView1.setDownloadListener(new MyWebViewDownLoadListener());
            // Replies at once with the app's user name and member id as JSON, whether or not a
            // user is logged in.
            webView1.registerHandler("getLoginStatus", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    NativeToH5LoginBean nativeToH5Login = new NativeToH5LoginBean(UserUtils.getUserName
                            (WebViewActivity.this), UserUtils.getMemberId(WebViewActivity.this));
                    function.onCallBack(FastJsonUtils.convertObjectToJSON(nativeToH5Login));
                    KLog.e("当前url:" + FastJsonUtils.convertObjectToJSON(nativeToH5Login));
                }
            });
            // A page outside the host list gets no reply at all. For host pages the callback is
            // stored before longinSync, because the asynchronous path answers it later from
            // longinParseData.
            webView1.registerHandler("submitFromWeb", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    // webView1.getUrl() is the page current at call time, not the starting URL, so
                    // the check follows navigation.
                    if (!UrlIntrface.IsHostUrl(webView1.getUrl())) {
                        return;
                    }
                    mFunction = function;
                    longinSync(data);
                }
            });
            // The data is JSON with type, to_app, title, descn, url and img. The reply arrives
            // only when the share-complete event comes back through EventBus.
            webView1.registerHandler("submitShareFormWeb", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    shareFunction = function;
                    startShare(data);
                }
            });
            // Opens the order list. The data and callback are ignored, and no reply is sent.
            webView1.registerHandler("toOrder", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    OrderActivity.start(WebViewActivity.this); // 我的订单
                }
            });
            // data is parsed into an OrderBen. openActivity picks the result screen from its type
            // and falls back to the order list when the type is empty or unknown.
            webView1.registerHandler("toOrderDetails", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    LogUtils.e("订单结果页跳转数据:" + data);
                    OrderBen orderBen = FastJsonUtils.convertJsonToObject(data, OrderBen.class);
                    openActivity(orderBen);
                }
            });
            // Posts a plain string event for other subscribers. This activity stays open.
            webView1.registerHandler("hideActivity", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    EventBus.getDefault().post("yiqi.bazi.hide.activity");
                }
            });

            // Starts the Alipay authorization chain: getSign, then GET_SING, authV2,
            // SDK_AUTH_FLAG, putAuthCode, AUTH_CODE and finally authCode, which answers the stored
            // function.
            webView1.registerHandler("alipayAuth", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    signFunction = function;
                    getSign();
                }
            });
            // WeChat authorization shares signFunction with the Alipay flow. Without a network
            // only a toast is shown and the page gets no reply.
            webView1.registerHandler("alipayAuthByWeixin", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    signFunction = function;
                    if (CheckNet.isNetworkConnected(WebViewActivity.this)) {
                        authorize();
                    } else {
                        Toast.makeText(WebViewActivity.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Expects JSON with an "img" field. When the storage permission is missing, this call
            // only asks for it.
            webView1.registerHandler("downloadImageFormWeb", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    downloadImage(data);
                }
            });
            // Closes the activity directly. It skips onBack, so open_type is ignored and
            // MainCardActivity is not opened.
            webView1.registerHandler("GoBack", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    finish();
                }
            });
            // Replies with the JSON returned by GetTestUserString. The incoming data is ignored
            // there.
            webView1.registerHandler("GetTestUserString", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    function.onCallBack(GetTestUserString(data));
                }
            });
            // Stores user data sent by the page. No reply is sent.
            webView1.registerHandler("SetTestUserString", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    SetTestUserString(data);
                }
            });
            // Only posts EventMessage(18) for other parts of the app.
            webView1.registerHandler("ReloadCredit", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    ReloadCredit(data);
                }
            });
            // AppShare answers the callback after the share dialog reports a result. The String it
            // returns is not used here.
            webView1.registerHandler("AppShare", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    AppShare(data, function);
                }
            });
            // Expects JSON with target and optional target_id. These are handed to
            // Constant.openByActivity with an empty source string.
            webView1.registerHandler("OpenApp", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    OpenApp(data);
                }
            });
            // Loaded last, after the client, listener and handlers are in place, so the first page
            // can already call the bridge.
            webView1.loadUrl(urlStr);
        } else {
            // HTML branch: no user-agent tags, no MyWebViewClient and no handlers. Zoom is
            // switched off, and the bar from BaseActivity is hidden at once because nothing
            // reports progress for this content.
            webView1.getSettings().setDefaultTextEncodingName("utf-8");
            webView1.getSettings().setJavaScriptEnabled(true);

            webView1.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            webView1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView1.getSettings().setUseWideViewPort(true);
            webView1.getSettings().setLoadWithOverviewMode(true);

            webView1.setSaveEnabled(true);
            webView1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView1.getSettings().setSupportZoom(false); // 不支持缩放
            webView1.getSettings().setTextZoom(100);
            webView1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            // Declaring the charset in the MIME type, with a null encoding argument, makes WebView
            // read the string as UTF-8 text, so Chinese characters display correctly.
            webView1.loadData(urlStr, "text/html; charset=UTF-8", null);//这种写法可以正确解码
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView1.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            setProgressVisibility(View.GONE);
        }
        // The toolbar back arrow follows the same history and double-press logic as the hardware
        // back key, because both call onBack.
        web_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        // Reads webView1.getUrl() at tap time, so the shared link is the page currently shown.
        // Example: an "article_page" URL with a query gets "&isShareStatus=true" appended.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(WebViewActivity.this, "434_15_001");
                String url = webView1.getUrl();
                // The "&" assumes the URL already has a query string.
                if (!StringUtils.isEmpty(url) && url.contains("article_page")) {
                    url = url + "&isShareStatus=true";
                }
                // Falls back to the app name when no title extra was given. shareContent falls
                // back to the page title, but the dialog receives shareTitle, webTitle and the
                // URL.
                if (shareTitle == null || "".equals(shareTitle))
                    shareTitle = getString(R.string.app_name);
                if (shareContent == null || "".equals(shareContent))
                    shareContent = webTitle;
                new ShareUtils(WebViewActivity.this).showShareDialog(shareTitle, webTitle, url);
            }
        });
    }

    /**
     * Finds this process's name by matching its pid among the running processes. It returns null
     * for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null)
            return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * WeChat authorization. The shared error code is preset to -2, which weiXinEnry reports as a
     * cancel, before the request is sent. The answer comes back through the
     * "yiqi.bazi.weixin_auto" event.
     */
    private void authorize() {
        Constants.WeiXinErrCode = -2;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    //微信授权处理
    private void weiXinEnry() {
        // Reads the values left in Constants when the event arrives. -4 and -2 only show toasts
        // and leave signFunction unanswered. 0 sends WeChat's code to the server. Any other value
        // does nothing.
        switch (Constants.WeiXinErrCode) {
            case -4:
                Toast.makeText(WebViewActivity.this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                break;
            case -2:
                Toast.makeText(WebViewActivity.this, "用户取消", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                String code = Constants.WeiXinCode;
                String str = selnovio.com.mylibrary.nativeinterface.UrlIntrface.GetHost() + "pay/wap/weixin/oauth_app.ashx?memberid=" + UserUtils.getMemberId(this) + "&fr=yiqiwenhua&auth_code=" + code;
                putAuthCode(str);
                break;
        }
    }

    /**
     * The report runs on a new thread, and its answer returns through myHandler with code
     * AUTH_CODE. With no network only a toast is shown.
     */
    public void putAuthCode(String url) {
        if (CheckNet.isNetworkConnected(this)) {
            PutAuthCodeRun mRunnable = new PutAuthCodeRun(url);
            new Thread(mRunnable).start();
        } else {
            Toast.makeText(WebViewActivity.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the UI thread via myHandler. Status 1 shows the success toast and anything else the
     * failure toast, but the raw response reaches the page either way. Text that is not JSON gets
     * no reply.
     */
    public void authCode(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int auth = jsonObject.optInt("Status");
            System.out.println(s);
            if (auth == 1) {
                Toast.makeText(WebViewActivity.this, "受权成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(WebViewActivity.this, "受权失败", Toast.LENGTH_SHORT).show();
            }
            if (signFunction != null) {
                signFunction.onCallBack(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a plain thread and issues the request through the OkHttp-based WebServiceData.
     * onFailure only logs, so a network failure leaves the page without a reply.
     */
    class PutAuthCodeRun implements Runnable {
        private String url;

        PutAuthCodeRun(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            selnovio.com.mylibrary.okhttp.WebServiceData.getData(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on an OkHttp callback thread, so the body is read here and only the
                    // string is handed to myHandler under "result1".
                    String result = response.body().string();
                    Message message = myHandler.obtainMessage();

                    Bundle bundle = new Bundle();
                    bundle.putString("result1", result);
                    message.what = AUTH_CODE;
                    message.setData(bundle);
                    myHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * myHandler code for the Map returned by AuthTask.authV2.
     */
    private static final int SDK_AUTH_FLAG = 3;

    /**
     * Fetches the server signature for Alipay login authorization, keyed by the current member id.
     * GetSignData's response continues the flow through message GET_SING.
     */
    public void getSign() {
        if (CheckNet.isNetworkConnected(this)) {
            String url = selnovio.com.mylibrary.nativeinterface.UrlIntrface.GetHost() + "pay/Wap/Ali_H5/GetAlipayLoginAuthSign.ashx?memberId=" + UserUtils
                    .getMemberId(this);
            GetSignData mRunnable = new GetSignData(url);
            new Thread(mRunnable).start();
        } else {
            Toast.makeText(WebViewActivity.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern as PutAuthCodeRun, but the response is tagged GET_SING, so myHandler passes it
     * to authV2 instead of authCode.
     */
    class GetSignData implements Runnable {
        private String url;

        GetSignData(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            selnovio.com.mylibrary.okhttp.WebServiceData.getData(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    Message message = myHandler.obtainMessage();

                    Bundle bundle = new Bundle();
                    bundle.putString("result1", result);
                    message.what = GET_SING;
                    message.setData(bundle);
                    myHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Request code used by pickFile. onActivityResult handles it in its RESULT_CODE branch.
     * myHandler also uses 1 as a message code, but message codes and request codes are separate.
     */
    private static final int RESULT_CODE = 1;

    /**
     * 打开文件选择器
     */
    public void pickFile() {
        // Only images can be picked. startActivityForResult returns the choice to
        // onActivityResult, which answers whichever WebView file callback is pending.
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");        //打开文件选择器
        startActivityForResult(chooserIntent, RESULT_CODE);
    }

    /**
     * sign is the server's JSON. Its "Sign" field is appended after "&" to the parameter string
     * built from the auth-info map, forming the auth info string AuthTask expects. Unparseable
     * JSON ends the flow without a reply.
     */
    public void authV2(String sign) {
        try {
            JSONObject jsonObject = new JSONObject(sign);
            String s = jsonObject.optString("Sign");
            Map<String, String> params = OrderInfoUtil2_0.buildAuthInfoMap("YOUR_ALIPAY_PID", "YOUR_ALIPAY_APP_ID",
                    UserUtils.getMemberId(WebViewActivity.this), true);
            String info = OrderInfoUtil2_0.buildOrderParam(params);
            String authInfo = info + "&" + s;
            // AuthTask.authV2 blocks until the Alipay flow finishes, so it runs on its own thread.
            // The result Map goes to myHandler as msg.obj with code SDK_AUTH_FLAG.
            Runnable authRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造AuthTask 对象
                    AuthTask authTask = new AuthTask(WebViewActivity.this);
                    // 调用授权接口，获取授权结果
                    Map<String, String> result = authTask.authV2(authInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_AUTH_FLAG;
                    msg.obj = result;
                    myHandler.sendMessage(msg);
                }
            };
            Thread authThread = new Thread(authRunnable);
            authThread.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during activity construction on the main thread, so every handleMessage below runs
     * on the UI thread. Worker threads and SDK callbacks must post here before touching views or
     * CallBackFunctions.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dispatches by message code. Results from background tasks carry their text in the
            // data Bundle, under "result" for login sync and "result1" for both network responses,
            // while the Alipay result comes in msg.obj.
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    longinParseData(result);
                    break;
                case RESULT_CODE:
                    setProgressVisibility(View.GONE);
                    break;
                case 2:
                    isExit = false;
                    break;
                // The cast is unchecked because msg.obj is an Object. Only authV2's runnable posts
                // this code, always with the Map returned by AuthTask.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String authCode = authResult.getAuthCode();
                        String url = selnovio.com.mylibrary.nativeinterface.UrlIntrface.GetHost() + "pay/wap/ali_h5/oauth_app.ashx?memberId=" + UserUtils.getMemberId
                                (WebViewActivity.this) + "&fr=yiqiwenhua&auth_code=" + authCode;
                        putAuthCode(url);
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(WebViewActivity.this, "受权失败", Toast
                                .LENGTH_SHORT)
                                .show();
                    }
                    break;
                }
                // The signature response arrives here and is passed on to authV2, which starts the
                // Alipay SDK.
                case GET_SING:
                    Bundle bundle1 = msg.getData();
                    String authInfo = bundle1.getString("result1");
                    authV2(authInfo);
                    break;
                case AUTH_CODE:
                    Bundle bundle2 = msg.getData();
                    String data = bundle2.getString("result1");
                    authCode(data);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Adds missing query parameters. Example: "page?a=1" becomes
     * "page?a=1&memberid=M&deviceId=D&version=V&source=1". A URL ending in "?" gets "memberid=M"
     * plus the same parameters, and one without "?" gets "?memberid=M" first.
     */
    private void setWebViewUrl() {
        String memberId = UserUtils.getMemberId(this);
        if (!StringUtils.isEmpty(urlStr)) {
            String params = "";
            // Matching is case-insensitive and looks for the text anywhere in the URL, so a path
            // containing "version" or "source" also stops that parameter from being added.
            if (!urlStr.toLowerCase().contains("deviceid")) {
                params += "&deviceId=" + HttpUtilBySofeIOS.getDeviceId(this);
            }
            if (!urlStr.toLowerCase().contains("version")) {
                params += "&version=" + HttpUtilBySofeIOS.getVersion(this);
            }
            if (!urlStr.toLowerCase().contains("source")) {
                params += "&source=1";
            }
            // Branch order matters: a URL with parameters gets "&memberid" only when memberid is
            // absent, while URLs ending in "?" or lacking one always get memberid and start the
            // query correctly.
            if (urlStr.contains("?") && !urlStr.endsWith("?")) {
                if (!urlStr.toLowerCase().contains("memberid")) {
                    urlStr += "&memberid=" + memberId;
                }
                urlStr += params;
            } else if (urlStr.endsWith("?")) {
                urlStr += "memberid=" + memberId;
                urlStr += params;
            } else {
                urlStr += "?memberid=" + memberId;
                urlStr += params;
            }
        }
        // Applied after the parameters are added, and also when urlStr is empty.
        urlStr = HttpUtils.toURLDecoded(urlStr);
    }

    /**
     * 与网页同步登录状态
     */
    private void longinSync(String data) {
        // Reply statuses: 0 neither side logged in, 2 only the app logged in, 3 both with the same
        // member, 4 both with different members, and 1 or 5 from longinParseData. Any exception
        // here is only logged and no reply is sent.
        try {
            JSONObject obj = new JSONObject(data);
            String memberId = obj.optString("memberId");
            String syncToken = obj.optString("syncToken");
            // optString returns "" for a missing key, so a missing memberId takes this branch as
            // well.
            if (memberId == null || "".equals(memberId)) {//未登录
                LongSyncBen ben = new LongSyncBen();
                if (UserUtils.isLanded(this)) {
                    ben.setStatus(2);
                    ben.setMemberId(UserUtils.getMemberId(this));
                    ben.setSyncLoginToken(UserUtils.getSyncLoginToken(this));
                    ben.setSyncLoginTokenExpire(UserUtils.getSyncLoginTokenExpire(this));
                } else {
                    ben.setStatus(0);
                    ben.setMemberId("");
                    ben.setSyncLoginToken("");
                    ben.setSyncLoginTokenExpire("");
                }

                String json = new Gson().toJson(ben);
                mFunction.onCallBack(json);
            } else {
                // If the app is logged in, its own credentials are returned whether or not the
                // member ids match, and only the status tells the page which case applies.
                if (UserUtils.isLanded(this)) {
                    LongSyncBen ben = new LongSyncBen();
                    if (memberId.equals(UserUtils.getMemberId(this))) {
                        ben.setStatus(3);
                        ben.setMemberId(UserUtils.getMemberId(this));
                        ben.setSyncLoginToken(UserUtils.getSyncLoginToken(this));
                        ben.setSyncLoginTokenExpire(UserUtils.getSyncLoginTokenExpire(this));
                    } else {
                        ben.setStatus(4);
                        ben.setMemberId(UserUtils.getMemberId(this));
                        ben.setSyncLoginToken(UserUtils.getSyncLoginToken(this));
                        ben.setSyncLoginTokenExpire(UserUtils.getSyncLoginTokenExpire(this));
                    }
                    String json = new Gson().toJson(ben);
                    mFunction.onCallBack(json);
                } else {
                    // The page is logged in but the app is not, so the app logs in with the page's
                    // member id and sync token. The reply is sent later by longinParseData.
                    MemberSyncLogin(memberId, syncToken);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs WebServiceData.MemberSyncLogin on a pool thread and forwards the result string,
     * possibly null, to myHandler as message 0 under key "result".
     */
    class MemberSyncLoginRun implements Runnable {

        private String memberId;
        private String syncToken;

        MemberSyncLoginRun(String memberId, String syncToken) {
            this.memberId = memberId;
            this.syncToken = syncToken;
        }

        @Override
        public void run() {
            String result = WebServiceData.MemberSyncLogin(WebViewActivity.this, memberId, syncToken);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.what = 0;
            message.setData(bundle);
            myHandler.sendMessage(message);
        }
    }

    private MemberSyncLoginRun run;

    /**
     * Keeps the runnable in a field and submits it to the shared ThreadPoolManager instead of a
     * new thread.
     */
    private void MemberSyncLogin(String memberId, String syncToken) throws Exception {
        run = new MemberSyncLoginRun(memberId, syncToken);
        ThreadPoolManager.getsInstance().execute(run);
    }

    /**
     * A null result returns without any reply, so the page waits for ever. Parsed JSON with Status
     * 1 logs the app in and replies status 1 with the new credentials. Any other status, or any
     * exception, replies status 5 with empty fields.
     */
    private void longinParseData(String result) {
        if (result == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            int status = object.optInt("Status");
            LongSyncBen ben = new LongSyncBen();
            // Order matters: the user is saved and login data uploaded before the chat connection
            // and the login broadcast, so listeners of "yiqi.bazi.app.login.success.broast"
            // already see the stored user.
            if (status == 1) {
                UserBen userBen = (UserBen) JsonUtils.jsonToObject(object.toString(), new TypeToken<UserBen>() {
                }.getType());
                userBen.setLastMemberId(userBen.getMemberId());
                userBen.setUnionid("");
                UserUtils.saveUserBen(this, userBen, 5);
                Constant.upLoginData(this, userBen, 5);
                Constants.isDisconnect = false;
                RongyunUtil.update(userBen.getMemberId(), userBen.getName(), userBen.getAppavatar());
                RongyunUtil.connect(this, userBen.getUserToken(), "FindFragment");
                EventBus.getDefault().post("yiqi.bazi.app.login.success.broast");

                ben.setStatus(1);
                ben.setMemberId(userBen.getMemberId());
                ben.setSyncLoginToken(userBen.getSyncLoginToken());
                ben.setSyncLoginTokenExpire(userBen.getSyncLoginTokenExpire());
            } else {
                ben.setStatus(5);
                ben.setMemberId("");
                ben.setSyncLoginToken("");
                ben.setSyncLoginTokenExpire("");
            }

            String json = new Gson().toJson(ben);
            mFunction.onCallBack(json);

        } catch (Exception e) {
            // Exceptions here include JSON errors and failures in the save and connect steps
            // above. Either way the page gets status 5, even if the user was already saved.
            e.printStackTrace();
            LongSyncBen ben = new LongSyncBen();
            ben.setStatus(5);
            ben.setMemberId("");
            ben.setSyncLoginToken("");
            ben.setSyncLoginTokenExpire("");

            String json = new Gson().toJson(ben);
            mFunction.onCallBack(json);
        }
    }

    /**
     * Expects JSON with an "img" field. A missing field gives "", which is still passed to
     * DonwloadSaveImg.
     */
    private void downloadImage(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String img = obj.optString("img");
            List<String> dangerousPermissions = new ArrayList<>();//所有危险权限
            // Only WRITE_EXTERNAL_STORAGE is checked, but the list form lets more permissions be
            // requested in one call.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                dangerousPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Without the permission, an explanation dialog is shown and the system request (code
            // 1) follows only on confirm. This call does not download, so the page must call again
            // once the permission is held.
            if (!dangerousPermissions.isEmpty()) {
                final String[] permissions = dangerousPermissions.toArray(new String[dangerousPermissions.size()]);
                final AuthDialog authDialog = new AuthDialog(this).setPermission("存储").setDesc("(用于保存图片功能)").setIconId
                        (R.mipmap.icon_auth_contacts).build();
                authDialog.setDialogCallback(new AuthDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                        ActivityCompat.requestPermissions(WebViewActivity.this, permissions, 1);
                    }
                });
                authDialog.show();
            } else {//说明权限已都通过
                DonwloadSaveImg.donwloadImg(this, img);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing fields become "" via optString. Data that is not JSON is only logged, and
     * shareFunction stays set without any share started.
     */
    private void startShare(String data) {
        try {
            JSONObject ob = new JSONObject(data);
            String type = ob.optString("type");
            String toApp = ob.optString("to_app");
            String title = ob.optString("title");
            String descn = ob.optString("descn");
            String url = ob.optString("url");
            String img = ob.optString("img");
            showShare(type, toApp, title, descn, url, img);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * to_app picks the target: "weixin" for a WeChat chat, "weixinFriend" for WeChat Moments, "QQ"
     * for QQ. type "img" shares only the image, any other type a link card. Unknown targets do
     * nothing.
     */
    private void showShare(String type, String toApp, String title, String descn, String url, String img) {
        ShareUtils share = new ShareUtils(WebViewActivity.this);
        if ("weixin".equals(toApp)) {
            if ("img".equals(type)) {
                share.share_WxFriendImage(img, 0);
            } else {
                share.share_WxFriend(title, descn, img, url, 0);
            }
        } else if ("weixinFriend".equals(toApp)) {
            if ("img".equals(type)) {
                share.share_CircleFriendImage(img, 0);
            } else {
                share.share_CircleFriend(title, descn, img, url, 0);
            }
        } else if ("QQ".equals(toApp)) {
            if ("img".equals(type)) {
                share.share_qqFriendImage(img, 0);
            } else {
                share.share_QQFriend(title, descn, img, url, 0);
            }
        }
    }


    /**
     * Pending single-Uri file callback from older WebView versions. It is set by openFileChooser
     * and cleared once answered in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri-array file callback used by onShowFileChooser. onActivityResult answers it
     * before mUploadMessage whenever both are set.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code for the first onActivityResult branch. pickFile starts its picker with
     * RESULT_CODE, so image picks arrive in the RESULT_CODE branch.
     */
    private final static int FILE_SELECT_CODE = 0;

    /**
     * With history, each press goes back one page. The first press also opens a two-second window.
     * A press inside the window goes back and then leaves: to MainCardActivity when open_type is
     * 1, else finish with a slide-out animation.
     */
    private void onBack() {
        if (webView1 != null && webView1.canGoBack()) {
            webView1.goBack();
            // Message 2 after sleepTime resets isExit, so two presses more than two seconds apart
            // each only go back.
            if (!isExit) {
                isExit = true;
                myHandler.sendEmptyMessageDelayed(2, sleepTime);
            } else if (open_type == 1) {
                openMainActivity();
            } else {
                overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
                finish();
            }
        } else {
            if (open_type == 1) {
                openMainActivity();
            } else {
                overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
                finish();
            }
        }
    }

    /**
     * Starts the main screen with action_type as "openType". The page is then replaced with empty
     * content before finish, so it stops its scripts and media at once.
     */
    private void openMainActivity() {
        final Intent intent = new Intent();
        intent.setClass(this, MainCardActivity.class);
        intent.putExtra("openType", action_type);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        webView1.loadData("", "text/html; charset=UTF-8", null);//这种写法可以正确解码
        finish();
    }

    /**
     * @param urlstr 解析QueryParameter
     */
    private void setWebViewTitleContent(String urlstr) {
        // Reads query parameters: tilBc and tilTc are hex colours without "#", isShare=0 hides
        // sharing, tilRightText and tilRightUrl set up a right-side text button. A bad colour
        // throws inside Color.parseColor, and the exception is caught, skipping the rest.
        try {
            Uri uri = Uri.parse(urlstr);
            if (uri != null) {
                String tilBc = uri.getQueryParameter("tilBc");
                String tilTc = uri.getQueryParameter("tilTc");
                String isShare = uri.getQueryParameter("isShare");
                String tilRightText = uri.getQueryParameter("tilRightText");
                uri.getQueryParameter("tilRightType");
                String tilRightUrl = uri.getQueryParameter("tilRightUrl");
                // The share button can only be hidden here. A later page without isShare=0 does
                // not bring it back.
                if (isShare != null && "0".equals(isShare)) {
                    shareImage.setVisibility(View.GONE);
                }
                int color;
                // Example: tilBc=ff6600 becomes "#ff6600", applied both to the title bar and to
                // the status bar.
                if (tilBc != null && tilBc.length() > 0) {
                    color = Color.parseColor("#" + tilBc);
                    ViewUtls.find(this, R.id.base_title_layout01).setBackgroundColor(color);
                    setStatusBarColor(color);
                }
                // The right-side text is shown only together with tilTc and takes that colour.
                // Without tilTc it is hidden.
                if (tilTc != null && tilTc.length() > 0) {
                    color = Color.parseColor("#" + tilTc);
                    ((TextView) ViewUtls.find(this, R.id.activity_title01)).setTextColor(color);
                    if (tilRightText != null && tilRightText.length() > 0) {
                        TextView activity_text2 = (TextView) ViewUtls.find(this, R.id.activity_text2);
                        activity_text2.setVisibility(View.VISIBLE);
                        activity_text2.setText(tilRightText);
                        activity_text2.setTextColor(color);
                        if (tilRightUrl != null && tilRightUrl.length() > 0) {
                            activity_text2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity_text2.setVisibility(View.GONE);
                                    webView1.loadUrl("https://" + tilRightUrl);
                                }
                            });
                        }
                    }
                } else {
                    ((TextView) ViewUtls.find(this, R.id.activity_text2)).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extends the JsBridge client so bridge traffic keeps working while it adds app-scheme
     * routing, same-URL reloads with a Referer, external-app launches, and the post-load progress
     * and title updates.
     */
    private class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView1) {
            super(webView1);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            KLog.e("当前url:" + url);
            // Every "yiqibaziapp" URL is consumed. Links without type=app or without a target do
            // nothing.
            if (url.startsWith("yiqibaziapp")) {// 自定义协议，跳转应用内页面
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String type = uri.getQueryParameter("type");
                    String target = uri.getQueryParameter("target");
                    String target_id = uri.getQueryParameter("target_id");
                    // Most targets log an analytics event named from the link's uMeng value plus a
                    // fixed suffix. Targets that only log still return true so the WebView does
                    // not try to load the URL.
                    if (type != null && "app".equals(type) && target != null) {
                        if ("Lamp".equals(target)) {// 去祈福
                            Intent intent = new Intent(WebViewActivity.this, SishingLampMainActivity.class);
                            intent.putExtra("isNeedShowTip", false);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                            return true;
                        } else if ("Share".equals(target)) {
                            //app分享  ,title url description
                            String description = uri.getQueryParameter("description");
                            String url1 = uri.getQueryParameter("url");
                            // A link-driven share uses the app name as title, with description and
                            // url taken from the link's own query parameters.
                            new ShareUtils(WebViewActivity.this).showShareDialog(getString(R.string.app_name),
                                    description, url1);
                            return true;
                        } else if ("zixun_expert".equals(target)) {//去专家咨询
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_zixun_click");
                            System.out.println("-----------------" + uMeng + "_to_zixun_click");
                            // serviceId must be a decimal integer string. Integer.parseInt throws
                            // NumberFormatException when it is missing or not numeric, and nothing
                            // in this method catches it.
                            int serviceId = Integer.parseInt(uri.getQueryParameter("serviceId"));
                            String serviceType = uri.getQueryParameter("serviceType");
                            String expertName = uri.getQueryParameter("expertName");
                            goToZixun(target_id, serviceId, serviceType, expertName, uMeng);
                            return true;
                        } else if ("zixun_list".equals(target)) {// 去专家列表
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_zixun_list_click");
                            System.out.println("-----------------" + uMeng + "_to_zixun_list_click");
                            int serviceId = Integer.parseInt(uri.getQueryParameter("serviceId"));
                            String serviceType = uri.getQueryParameter("serviceType");
                            goToZixunList(serviceType, serviceId);
                            return true;
                        } else if ("expert_main".equals(target)) {//去专家主页
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_expert_main_click");
                            System.out.println("-----------------" + uMeng + "_to_expert_main_click");
                            int serviceId = Integer.parseInt(uri.getQueryParameter("serviceId"));
                            String serviceType = uri.getQueryParameter("serviceType");
                            gotoExpertMain(target_id, serviceId, serviceType);
                            return true;
                        } else if ("mingyunxiangpi_list".equals(target)) {
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_mingyun_list_click");
                            System.out.println("-----------------" + uMeng + "_to_mingyun_list_click");
                            goToMingyunlist();
                            return true;
                        } else if ("mingyunxiangpi".equals(target)) {
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_mingyunxiangpi_click");
                            System.out.println("-----------------" + uMeng + "_to_mingyunxiangpi_click");
                            goToMingyun();
                            return true;
                        } else if ("course_main".equals(target)) {//去课程主页
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_home_course_click");
                            System.out.println("-----------------" + uMeng + "_to_home_course_click");
                            // The activity is closed before the event is posted, so the course
                            // home opens in the screen underneath.
                            WebViewActivity.this.finish();
                            EventBus.getDefault().post("com.talvirio.yiwendashi.ui.home.COURSE");
                            return true;
                        } else if ("course_detail".equals(target)) {//去课程专家预览
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_course_detail_click");
                            System.out.println("-----------------" + uMeng + "_to_course_detail_click");
                            String serviceType = uri.getQueryParameter("serviceType");
                            goToCourseDetail(target_id, serviceType);
                            return true;
                        } else if ("expert_interview".equals(target)) {//去老师面试
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_expert_interview_click");
                            System.out.println("-----------------" + uMeng + "_to_expert_interview_click");
                            goToExpertInterview(target_id);
                        } else if ("login".equals(target) || "MemberLogin".equals(target)) {//去登录
                            gotoLogin();
                        } else if ("dongtai".equals(target)) {//去动态列表
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_dongtai_list_click");
                            System.out.println("-----------------" + uMeng + "_to_dongtai_list_click");
                            goToDongtaiList();
                            return true;
                        } else if ("dongtai_detail".equals(target)) {//去动态详情
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_dongtai_detail_click");
                            System.out.println("-----------------" + uMeng + "_to_dongtai_detail_click");
                            int postId = Integer.parseInt(target_id);
                            goToDongtaiDetail(postId);
                        } else if ("free_fast_test".equals(target)) {//去免费速测详情
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_free_fast_test_click");
                            System.out.println("-----------------" + uMeng + "_to_free_fast_test_click");
                            return true;
                        } else if ("toll_fast_test".equals(target)) {//去概况
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_toll_fast_test_click");
                            System.out.println("-----------------" + uMeng + "_to_toll_fast_test_click");
                            return true;
                        } else if ("free_fast_test_detail".equals(target)) {//去结果
                            String uMeng = uri.getQueryParameter("uMeng");
                            uri.getQueryParameter("expertId");
                            uri.getQueryParameter("expertName");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_free_fast_test_detail_click");
                            System.out.println("-----------------" + uMeng + "_to_free_fast_test_detail_click");
                            return true;
                        } else if ("dongtai_collect".equals(target)) {//打开我的收藏
                            String uMeng = uri.getQueryParameter("uMeng");
                            MobclickAgent.onEvent(WebViewActivity.this, uMeng + "_to_dongtai_collect_click");
                            System.out.println("-----------------" + uMeng + "_to_dongtai_collect_click");
                            gotoMyDongtaiCollect();
                            return true;
                        } else {
                            // Any target not listed above is handed to Constant.openByActivity
                            // with source "h5". The same helper handles bridge OpenApp calls with
                            // an empty source.
                            Constant.openByActivity(WebViewActivity.this, target, target_id, "h5");
                        }
                    }
                }
                // Also reached by the branches that do not return early, such as expert_interview,
                // login and dongtai_detail.
                return true;
            } else {
                //WebViewClient帮助WebView去处理一些页面控制和请求通知
                if (url.startsWith("http") || url.startsWith("yy://") || url.startsWith("file:")) {
                    // A link to the page that just finished loading is reloaded with the current
                    // page as Referer. Any other http link goes through super.
                    if (startUrl != null && startUrl.equals(url)) {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        if (view.getUrl() != null) {
                            extraHeaders.put("Referer", view.getUrl());
                        }
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
                //处理自定义scheme协议
                try {
                    // Any other scheme, such as a payment or app link, is opened by another app.
                    // When none can open it the error is ignored, and true stops the WebView from
                    // loading it.
                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    WebViewActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.getMessage();
                }
                return true;
            }
        }

        /**
         * Runs for each finished page. It records the URL for the same-page check, restyles the
         * title bar from the new URL, and posts message 1 after two seconds to hide the bar.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            startUrl = url;
            super.onPageFinished(view, url);
            setWebViewTitleContent(url);
            Message m = myHandler.obtainMessage();
            m.what = 1;
            myHandler.sendMessageDelayed(m, sleepTime);
        }

        /**
         * Hides the indicator from BaseActivity when a load starts. Load progress itself is shown
         * by progressBar through onProgressChanged.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            setProgressVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    private void gotoLogin() {
        QuickLoginRegActivity.start(this, false);
    }

    private void goToDongtaiDetail(int postId) {
        final Intent intent = new Intent(this, DongtaiDetailActivity.class);
        intent.putExtra("postId", postId);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void gotoMyDongtaiCollect() {
        final Intent intent = new Intent(this, MyDongtaiListActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void goToDongtaiList() {
        final Intent intent = new Intent(this, DongtaiListActivity2.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * expertId must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException otherwise. The same holds for the ids in the other helpers below.
     */
    private void goToExpertInterview(String expertId) {
        final Intent intent = new Intent(this, ExpertInterviewActivity.class);
        intent.putExtra("expertId", Integer.parseInt(expertId));
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The expert_name parameter receives the link's serviceType, and an empty order number and a
     * new Course are always sent.
     */
    private void goToCourseDetail(String schoolId, String expertName) {
        final Intent intent = new Intent(this, NewVideoActivity.class);
        intent.putExtra("schoolId", Integer.parseInt(schoolId));
        intent.putExtra("expertName", expertName);
        intent.putExtra("orderNo", "");
        intent.putExtra("course", new Course());
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Both this helper and goToMingyun send the same fixed service name and id, the id as a
     * String. Only the target screen differs.
     */
    private void goToMingyunlist() {
        final Intent intent = new Intent(WebViewActivity.this, InquiryStarActivity2.class);
        intent.putExtra("serviceName", "命运详批");
        intent.putExtra("serviceId", "47");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void goToMingyun() {
        final Intent intent = new Intent(WebViewActivity.this, InquiryStarActivity3.class);
        intent.putExtra("serviceName", "命运详批");
        intent.putExtra("serviceId", "47");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Same extras as goToZixun except expertName and "from". constationType -1 is passed to both
     * expert screens.
     */
    private void gotoExpertMain(String expertId, int serviceId, String serviceType) {
        final Intent intent = new Intent(this, ExpertMainActivity.class);
        intent.putExtra("ExpertId", Integer.parseInt(expertId));
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", serviceType);
        intent.putExtra("constationType", -1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void goToZixunList(String serviceName, int serviceId) {
        Intent intent = new Intent(this, StrengthListActivity.class);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("FROM", "H5");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void goToZixun(String id, int serviceId, String serviceName, String expertName, String uMeng) {
        Intent intent = new Intent(this, ExpertHomeActivity.class);
        intent.putExtra("ExpertId", Integer.parseInt(id));
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("expertName", expertName);
        intent.putExtra("from", uMeng);
        intent.putExtra("constationType", -1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 启动相应的Activity
     */
    private void openActivity(OrderBen orderBen) {
        // Picks the result screen from the order type. A null order or empty type, and any unknown
        // type, opens the order list. An exception, for example a non-numeric payNo passed to
        // parseInt, is caught and nothing opens.
        try {
            if (orderBen != null && !StringUtils.isEmpty(orderBen.getType())) {
                String type = orderBen.getType();
                if ("Car".equals(type)) {
                    Intent intnet = new Intent(this, FortuCarResult.class);
                    intnet.putExtra("nameInfo", orderBen.getUserString());
                    intnet.putExtra("payNo", orderBen.getPayNo());
                    intnet.putExtra("packages", orderBen.getString2());
                    startActivity(intnet);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else if ("Month".equals(type)) {
                    Intent shippingIntne = new Intent(this, MonthShipping.class);
                    shippingIntne.putExtra("userString", orderBen.getUserString());
                    shippingIntne.putExtra("order_id", Integer.parseInt(orderBen.getPayNo()));
                    shippingIntne.putExtra("month_list", orderBen.getString2());
                    startActivity(shippingIntne);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else if ("Trigram".equals(type)) {
                    // The order's add time becomes milliseconds and then the user string for the
                    // trigram screen. userString must be an integer, because it becomes the
                    // "thing" extra.
                    long trig_time = TimeUtil.getMillisecond1(orderBen.getAddTime());
                    String userString = MyDate.getUserString(trig_time);
                    Intent guaResult = new Intent(this, GuaResult.class);
                    guaResult.putExtra("type", 1);
                    guaResult.putExtra("array", "");
                    guaResult.putExtra("thing", Integer.parseInt(orderBen.getUserString()));
                    guaResult.putExtra("userString", userString);
                    guaResult.putExtra("time", trig_time);
                    guaResult.putExtra("id", orderBen.getPayNo());
                    guaResult.putExtra("isFree", false);
                    guaResult.putExtra("isComeFromOrder", true);
                    startActivity(guaResult);
                } else if ("Dream".equals(type)) {
                    Intent intent = new Intent(this, DreamResolveOrder.class);
                    intent.putExtra("title", orderBen.getTypeTitle());
                    intent.putExtra("month", orderBen.getMonth());
                    intent.putExtra("time", orderBen.getTime());
                    intent.putExtra("process", orderBen.getProcess());
                    intent.putExtra("situations", orderBen.getSituatios());
                    intent.putExtra("yingyanRate", orderBen.getYingYanRate());
                    intent.putExtra("id", orderBen.getRid());
                    intent.putExtra("HuaJie", orderBen.getHuaJie());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else if ("Question".equals(type)) {
                    Intent intent = new Intent(this, QuestionAdvisory.class);
                    intent.putExtra("id", Integer.parseInt(orderBen.getPayNo()));
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else if ("Hehun".equals(type)) {
                    Intent intentH = new Intent(this, NewHehunResultActivity.class);
                    intentH.putExtra("payNo", orderBen.getPayNo());
                    intentH.putExtra("example", 0);
                    startActivity(intentH);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else if ("Family".equals(type)) {
                    OrderActivity.start(WebViewActivity.this);
                } else if ("H5".equals(type)) {
                    // Opens another instance of this activity for the order's URL. The extra
                    // carries no type, so it defaults to 0 and gets the full URL setup.
                    Intent h5 = new Intent(this, WebViewActivity.class);
                    h5.putExtra("url_str", orderBen.getUrl());
                    startActivity(h5);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else if ("LifeCaiYun".equals(type)) {
                    Intent intent = new Intent(this, WealthActivity.class);
                    intent.putExtra("userString", orderBen.getUserString());
                    intent.putExtra("payNo", orderBen.getPayNo());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else if ("MemberCard".equals(type)) {
                    // userString2 must be an integer string. It becomes MonthlyCardActivity's
                    // open_type.
                    int open_type = Integer.parseInt(orderBen.getUserString2());
                    Intent intent = new Intent(this, MonthlyCardActivity.class);
                    intent.putExtra("open_type", open_type);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else if ("Marriage".equals(type)) {
                    BigTreeActivity.start(this, orderBen.getPayNo() + "", orderBen.getUserString(), false, true);
                } else {
                    OrderActivity.start(WebViewActivity.this);
                }
            } else {
                OrderActivity.start(WebViewActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the WebView through reflection. The call reaches the public WebView.onResume and
     * restarts what onPause stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onResume", (Class[]) null)
                    .invoke(webView1, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause is called directly, then a second time through reflection, pausing page
        // scripts, media and animations while the activity is hidden.
        webView1.onPause();
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(webView1, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives every EventBus post, so only the two String events below are handled and all others
     * are ignored.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof String) {
            String eventStr = (String) event;
            switch (eventStr) {
                // Finishes the share flow: the page's stored share callback receives
                // Constants.ShareCompleteType as the status field. shareFunction must already be
                // set by "submitShareFormWeb".
                case "com.talvirio.calendar.share_Complete":
                    ShareStatus shareStatus = new ShareStatus();
                    shareStatus.setStatus(Constants.ShareCompleteType);
                    String json = new Gson().toJson(shareStatus);
                    shareFunction.onCallBack(json);
                    break;
                // Posted after the WeChat SDK answers the request from authorize. weiXinEnry then
                // reads the code from Constants.
                case "yiqi.bazi.weixin_auto":
                    weiXinEnry();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unregisters after super.onDestroy so the activity gets no further events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A non-OK result answers both pending callbacks with null and clears them. WebView needs each
     * chooser callback answered once, or the page's file input stops working.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            return;
        }
        // The two branches differ in null handling: FILE_SELECT_CODE reads data directly, while
        // RESULT_CODE returns early when nothing is pending and tolerates null data.
        switch (requestCode) {
            case FILE_SELECT_CODE:
                Uri uri = data.getData();
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                    uploadMessageAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
                break;
            // Answers the newer array callback first, with a one-element array, else the older
            // single-Uri one. Only one of them is answered and cleared per result.
            case RESULT_CODE:
                if (mUploadMessage == null && uploadMessageAboveL == null) {
                    return;
                }
                Uri uris = null;
                if (data != null && resultCode == RESULT_OK) {
                    uris = data.getData();
                }

                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{uris});
                    uploadMessageAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uris);
                    mUploadMessage = null;
                }
                break;
        }
    }

    /**
     * Saves a base64 data-URL image to the gallery. An undecodable payload or any exception shows
     * "保存失败" (save failed) on the UI thread, so the method can be called from any thread.
     */
    public void saveImage(String data) {
        try {
            //处理下base64
            Bitmap bitmap = webData2bitmap(data);   //webData2bitmap是将base64转为bitmap的方法

            // The file name is "SXS_" plus 14 digits from year to second and ".jpg". Two saves
            // within the same second produce the same name.
            if (bitmap != null) {
                //保存bitmap到本地
                String imgName = new SimpleDateFormat("'SXS_'yyyyMMddHHmmss", Locale.getDefault()).format(new Date())
                        + ".jpg";
                save2Album(bitmap, imgName);
            } else {
                runOnUiThread(() -> {
                    ToastUtils.showShort("保存失败");
                });
            }
        } catch (Exception e) {
            runOnUiThread(() -> {
                ToastUtils.showShort("保存失败");
            });
            e.printStackTrace();
        }
    }

    /**
     * Inserts the bitmap through MediaStore.Images.Media.insertImage with the fixed title "Title"
     * and parses the returned path string into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Expects "prefix,payload". Only the text after the first comma is decoded, so input without a
     * comma throws ArrayIndexOutOfBoundsException.
     */
    public Bitmap webData2bitmap(String data) { //webData是带有前缀的base64
        //去掉前缀
        byte[] imageBytes = Base64.decode(data.split(",")[1], Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image. saveImage turns that into
        // the failure toast.
        Bitmap bitmap = null;
        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        return bitmap;
    }


    /**
     * Writes a quality-100 JPEG into the public DCIM folder. The media-scan broadcast then makes
     * the gallery show the new file, and success is reported on the UI thread.
     */
    private void save2Album(final Bitmap bitmap, final String imgName) {
        File fileImage = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), imgName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileImage);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    out);
            out.flush();
            out.close();
            runOnUiThread(() -> {
                //让系统图库刷新
                WebViewActivity.this.sendBroadcast(new Intent
                        (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileImage)));
                ToastUtils.showShort("保存成功");
            });
        } catch (Exception e) {
            runOnUiThread(() -> {
                ToastUtils.showShort("保存失败");
            });
            e.printStackTrace();
        } finally {
            // Closes the stream again whatever happened. A second close, or a null stream after a
            // failed open, throws an exception that this catch swallows.
            try {
                out.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The hardware back key follows the same history and double-press logic as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * 获取测试用户数据
     */
    public String GetTestUserString(String data) {
        // Reads the stored user string, looks up its shouDong value in the XiYongManage database,
        // closes it, and returns both as JSON. A JSON error still returns the object built so far.
        String userInfo = UserUtils.getUserInfo(this);
        XiYongManage xiYongManage = new XiYongManage(this);
        String shouDong = xiYongManage.queryShouDong(userInfo);
        xiYongManage.closeDb();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userString", userInfo);
            jsonObject.put("shouDong", shouDong);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 设置临时使用用户数据
     */
    public void SetTestUserString(String data) {
        // Empty data or an empty userString changes nothing. A userString is stored on its own,
        // and a database row is added only when shouDong is also non-empty.
        try {
            if (!StringUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                String userString = jsonObject.optString("userString");
                String shouDong = jsonObject.optString("shouDong");
                if (!StringUtils.isEmpty(userString)) {
                    UserUtils.putUserInfo(this, userString);
                    if (!StringUtils.isEmpty(shouDong)) {
                        XiYongManage xiYongManage = new XiYongManage(this);
                        xiYongManage.addUserInfo(userString, "", shouDong);
                        xiYongManage.closeDb();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新加载用户积分
     */
    public void ReloadCredit(String data) {
        // Only code 18 is posted, and data is ignored.
        EventBus.getDefault().post(new EventMessage(18));
    }

    /**
     * app分享
     */
    public String AppShare(String data, final CallBackFunction function) {
        // Shows the share dialog with the page's title, description, icon and url. Empty or
        // non-JSON data shows nothing, and the callback is never answered.
        try {
            JSONObject jsonObject = null;
            if (!StringUtils.isEmpty(data)) {
                jsonObject = new JSONObject(data);
                String title = jsonObject.optString("title");
                String descn = jsonObject.optString("descn");
                String icon = jsonObject.optString("icon");
                String url = jsonObject.optString("url");
                new ShareUtils(WebViewActivity.this).showShareDialog(title, descn, icon, url, new ShareUtils
                        .ResultCallBack() {

                    @Override
                    public void onResult(int result) {
                        // Only result 1 counts as success. The page always receives {"Success":
                        // true} or {"Success": false}.
                        JSONObject jsobj = new JSONObject();
                        try {
                            jsobj.put("Success", result == 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        function.onCallBack(jsobj.toString());
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 打开app 页面
     */
    public void OpenApp(String data) {
        // Empty data or an empty target does nothing. Non-JSON data is only logged.
        try {
            JSONObject jsonObject = null;
            if (!StringUtils.isEmpty(data)) {
                jsonObject = new JSONObject(data);
                String target = jsonObject.optString("target");
                String target_id = jsonObject.optString("target_id");
                if (!StringUtils.isEmpty(target)) {
                    Constant.openByActivity(this, target, target_id, "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // 下载监听
    public class MyWebViewDownLoadListener implements DownloadListener {

        /**
         * Hands each download URL to another app through ACTION_VIEW, usually a browser, instead
         * of saving it. If no app accepts it, the exception is logged and the page is not told.
         */
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Uri uri;
            try {
                uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}
