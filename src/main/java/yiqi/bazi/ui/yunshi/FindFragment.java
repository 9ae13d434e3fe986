/*
 * Hosts a JavaScript-bridged WebView page and links it to native login, sharing, payment-account
 * authorization, image saving and screen navigation. onCreate takes the URL from the arguments and
 * fills in missing member, device, version and source parameters. setViewInfo builds the WebView,
 * registers the bridge handlers and then loads that URL; MyWebViewClient turns custom-scheme links
 * into native screens. Network work runs on separate threads and returns through myHandler as
 * numbered messages on the UI thread. EventBus strings drive share completion, WeChat results and
 * a two-page login/logout sync that the fields type and status track across onPageFinished calls.
 */
package yiqi.bazi.ui.yunshi;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.pay.demo.AuthResult;
import com.alipay.sdk.pay.demo.util.OrderInfoUtil2_0;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.LongSyncBen;
import yiqi.bazi.ben.NativeToH5LoginBean;
import yiqi.bazi.ben.ShareStatus;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.user.PersonalCenter;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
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
import yiqi.bazi.utils.RongyunUtil;
import yiqi.bazi.widgets.AuthDialog;

import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.HttpUtils;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * The back arrow is wired in setViewInfo with its own listener that calls onBack, not through this
 * class's onClick.
 */
public class FindFragment extends Fragment implements
        View.OnClickListener {
    /**
     * Request code handled by the first branch of onActivityResult; pickFile starts its chooser
     * with request code 1, which the second branch handles.
     */
    private final static int FILE_SELECT_CODE = 0;

    /**
     * Created in code in setViewInfo rather than inflated, so it is null until onActivityCreated
     * has run.
     */
    private BridgeWebView webView1;
    private ProgressBar progressBar;
    private OnFragmentInteractionListener mListener;
    private boolean isRun = false;
    /**
     * Starts as the "webUil" argument, is rewritten by setUrl, and then serves as the home page:
     * it is loaded first, reloaded at the end of a login sync, and the history is cleared whenever
     * a finished page equals it exactly.
     */
    private String webUil;
    private String webTitle;
    /**
     * Pending upload callback from the WebChromeClient; it holds one request at a time and
     * onActivityResult delivers the picked Uri and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Milliseconds after which message 2 clears isExit again.
     */
    static final int sleepTime = 2000;
    private boolean isExit;
    private boolean isOpen = false;
    private String shareContent;
    private boolean isOnPageStarted = false;
    private TextView activity_title;
    private final static int RESULT_CODE = 1;
    private int progressIndex = 0;
    private String shareTitle = null;
    private boolean isNeedShare = true;
    /**
     * WeChat API handle, created and registered in onCreate and used by authorize to send the
     * login-authorization request.
     */
    private IWXAPI api;
    /**
     * Callback from the most recent submitShareFormWeb call; onEvent answers it when the
     * share-complete event arrives.
     */
    private CallBackFunction shareFunction;
    /**
     * Message codes 3 to 5 for myHandler; they must stay distinct from the literal codes 0, 1 and
     * 2 that the same handler also uses.
     */
    private static final int SDK_AUTH_FLAG = 3;
    private static final int GET_SING = 4;//获取签名
    private static final int AUTH_CODE = 5;
    /**
     * Set by both authorization bridge handlers; authCode passes the server's raw reply to it.
     */
    private CallBackFunction signFunction;
    /**
     * URL of the last finished page, set in onPageFinished; shouldOverrideUrlLoading reloads that
     * exact URL with a Referer header.
     */
    private String startUrl;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param webUil Parameter 1.
     * @return A new instance of fragment Find.
     */
    public static Fragment newInstance(String webUil) {
        // The argument key must match the one onCreate reads, because onCreate dereferences
        // getArguments() without a null check.
        Fragment fragment = new FindFragment();
        Bundle args = new Bundle();
        args.putString("webUil", webUil);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be created through newInstance; without arguments
        // getArguments() is null and this line throws.
        webUil = getArguments().getString("webUil");
        // The same app id has to be used for createWXAPI and registerApp so that the registered
        // app matches the handle that sends requests.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Must run after webUil is read and before setViewInfo loads it in onActivityCreated.
        setUrl();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 获取当前进程名
            String processName = getProcessName(getActivity());
            // 设置允许多进程使用WebView，（进行隔离，避免一个多个进程使用一个data dir，而导致APP奔溃问题）【Android 9.0新增hook】
            if (!getActivity().getPackageName().equals(processName)) {
                // setDataDirectorySuffix only works before any WebView is created in the process,
                // so it stays in onCreate, ahead of the BridgeWebView built in setViewInfo.
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Paired with the unregister in onDestroy; string events reach onEvent while the fragment
        // exists, and several of those branches use webView1.
        EventBus.getDefault().register(this);
    }

    /**
     * Finds the running process whose pid equals this one and returns its name, or null when the
     * context is null or no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Inflates with a null root, so the layout is not attached here and its root layout params are
     * not resolved against the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.find_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because setViewInfo looks up ll_webview through the activity, which only finds
        // it once the fragment's view is in the activity's hierarchy.
        setViewInfo(getView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragment lifecycle calls onActivityCreated before onResume, so webView1 has been created
        // by the time it is resumed.
        webView1.onResume();
    }

    /**
     * Builds and configures the WebView in a fixed order: clients and settings, then every bridge
     * handler, and only then loadUrl, so the handlers exist before the page's scripts can call
     * them.
     */
    private void setViewInfo(View view) {
        ImageView imageView_back = (ImageView) ViewUtls.find(view, R.id.activity_return);
        activity_title = (TextView) ViewUtls.find(view, R.id.activity_title);
        imageView_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        // Created after onCreate has set any data-directory suffix, which has to happen before the
        // first WebView exists.
        webView1 = new BridgeWebView(getActivity());
        LinearLayout ll_webview = (LinearLayout) ViewUtls.find(getActivity(), R.id.ll_webview);
        ll_webview.addView(webView1);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        webView1.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null titles and titles starting with "wpa" return early and leave the previous
                // title on screen.
                if (title==null||title.startsWith("wpa")) return;
                String title2="";
                if (title != null) {
                    // Longer titles are cut to their first 10 characters plus "..."; a
                    // 12-character title shows 10 characters and the ellipsis, while one of
                    // exactly 10 is shown unchanged.
                    if (title.length()>10){
                        title2=title.substring(0,10)+"...";
                    }else{
                        title2=title;
                    }
                    activity_title.setText(title2);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar at 100 and makes it visible again as soon as a later load reports
                // less than 100.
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
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                // Each openFileChooser overload forwards to the single-argument one, so all
                // variants share one path: store the callback, then open the picker.
                openFileChooser(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                openFileChooser(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                // Replaces any earlier pending callback; only the latest request receives a result
                // in onActivityResult.
                mUploadMessage = uploadFile;
                pickFile();
            }
        });
        WebSettings webSettings = webView1.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTPS pages are not allowed to load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView1.requestFocusFromTouch();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //屏幕自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setNeedInitialFocus(true);
        // 支持自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //HTML5缓存的存储
        webSettings.setAppCacheEnabled(true);
        //HTML5 DOM Storage
        webSettings.setDomStorageEnabled(true);
        // 设置Application Cache的大小
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        // 插件状态
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Fixes page text at 100 percent so the system font-scale setting does not change the page
        // layout.
        webSettings.setTextZoom(100);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webView1.requestFocusFromTouch();
        webView1.requestFocus();
        webView1.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView1.setWebViewClient(new MyWebViewClient(webView1));
        // Downloads are not saved here; MyWebViewDownLoadListener hands the URL to an external
        // ACTION_VIEW handler.
        webView1.setDownloadListener(new MyWebViewDownLoadListener());
        webView1.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only pages whose current URL passes UrlIntrface.IsHostUrl get a reply; for any
                // other page the handler returns without ever calling the callback.
                if (!UrlIntrface.IsHostUrl(webView1.getUrl())) {
                    return;
                }
                // mFunction is one shared slot also written by toLogin and logoutFromH5, so a
                // later call replaces a reply target that is still pending.
                mFunction = function;
                longinSync(data);
            }
        });
        //分享
        webView1.registerHandler("submitShareFormWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The reply is not sent here; it comes from onEvent once the share-complete event
                // is posted.
                shareFunction = function;
                startShare(data);
            }
        });
        //登录
        webView1.registerHandler("toLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("跳原生登录");
                // Stores the callback and opens native login; a successful login then reaches the
                // page through the login-success event, which onEvent turns into a login sync.
                mFunction = function;
                QuickLoginRegActivity.start(getContext(), false);
            }
        });
        //获取登录状态
        webView1.registerHandler("getLoginStatus", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers at once with the stored user name and member id serialized as JSON.
                function.onCallBack(FastJsonUtils.convertObjectToJSON(new NativeToH5LoginBean(UserUtils.getUserName(getContext()), UserUtils.getMemberId(getContext()))));
            }
        });
        //退出登录
        webView1.registerHandler("logoutFromH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                com.lidroid.xutils.util.LogUtils.e("跳原生退出登录");
                mFunction = function;
                Constant.exitLogin(getContext());
                // This fragment also receives the event it posts, so onEvent starts the logout
                // sync through loginUrl and loginUrl2.
                EventBus.getDefault().post("yiqi.bazi.loginOut_app");
            }
        });
        //授权
        webView1.registerHandler("alipayAuth", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //授权
                signFunction=function;
                // Alipay route: getSign fetches a signature, authV2 runs AuthTask, and the auth
                // code goes to the server through putAuthCode; authCode finally answers
                // signFunction.
                getSign();
            }
        });
        //授权
        webView1.registerHandler("alipayAuthByWeixin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //授权
                signFunction=function;
                if (CheckNet.isNetworkConnected(getActivity())) {
                    // WeChat route: the result comes back as the "yiqi.bazi.weixin_auto" event,
                    // which weiXinEnry handles and which also ends in putAuthCode and authCode.
                    authorize();
                } else {
                    Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //下载图片
        webView1.registerHandler("downloadImageFormWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The bridge data is a JSON object whose "img" field holds the image to save.
                downloadImage(data);
            }
        });
        // Loaded last so that every handler registered above is in place before the page starts
        // running.
        webView1.loadUrl(webUil);
    }


    /**
     * 手机返回键
     */
    private void onBack() {
        // Goes back only when the WebView has history; with no history this does nothing. isExit
        // only prevents a second clear message from being queued while one is pending.
        if (webView1 != null && webView1.canGoBack()) {
            webView1.goBack();
            if (!isExit) {
                isExit = true;
                myHandler.sendEmptyMessageDelayed(2, sleepTime);
            }
        }

    }

    /**
     * Adds only the query parameters that are missing, then decodes the result. With no '?',
     * "page" becomes "page?memberid=M&deviceId=D&version=V&source=1"; with "page?x=1" it becomes
     * "page?x=1&memberid=M&deviceId=D&version=V&source=1"; with a trailing '?' the parameters
     * follow directly.
     */
    private void setUrl() {
        String memberId = UserUtils.getMemberId(getActivity());
        String des = "";
        // The checks are case-insensitive substring matches anywhere in the URL, so the word
        // appearing in the path also stops the parameter from being added.
        if (!webUil.toLowerCase().contains("deviceid")) {
            String deviceId = HttpUtilBySofeIOS.getDeviceId(getActivity());
            des += "&deviceId=" + deviceId;
        }
        if (!webUil.toLowerCase().contains("version")) {
            String version = HttpUtilBySofeIOS.getVersion(getActivity());
            des += "&version=" + version;
        }

        if (!webUil.toLowerCase().contains("source")) {
            des += "&source=" + 1;
        }


        // Three cases: a query already present (append with '&'), a trailing '?' (append without a
        // separator), or no '?' (start the query).
        if (webUil.contains("?") && !webUil.endsWith("?")) {
            // Only this branch checks for an existing memberid; the other two always add it.
            if (!webUil.toLowerCase().contains("memberid")) {
                webUil += "&memberid=" + memberId;
            }
            webUil += des;
        } else if (webUil.endsWith("?")) {
            webUil += "memberid=" + memberId;
            webUil += des;
        } else {
            webUil += "?memberid=" + memberId;
            webUil += des;
        }

        // The stored value is the decoded string, and onPageFinished compares it to the WebView's
        // reported URL with equals.
        webUil = HttpUtils.toURLDecoded(webUil);
    }

    /**
     * Reached from the custom-scheme target "login".
     */
    private void gotoLogin() {
        QuickLoginRegActivity.start(getActivity(), false);
    }


    /**
     * 进来话题详情
     *
     * @param postId
     */
    private void goToDongtaiDetail(int postId) {
        // The post id is passed as an int; callers parse it from the link's target_id.
        Intent intent = new Intent(getActivity(), DongtaiDetailActivity.class);
        intent.putExtra("postId", postId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 我的话题收藏
     */
    private void gotoMyDongtaiCollect() {
        startActivity(new Intent(getActivity(), MyDongtaiListActivity.class));
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 进入话题列表
     */
    private void goToDongtaiList() {
        startActivity(new Intent(getActivity(), DongtaiListActivity2.class));
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 去专家访谈
     *
     * @param expertId
     */
    private void goToExpertInterview(String expertId) {
        Intent intent = new Intent(getActivity(), ExpertInterviewActivity.class);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id, and nothing
        // on the link-handling path catches it.
        intent.putExtra("expertId", Integer.parseInt(expertId));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 去课程详情
     *
     * @param schoolId
     */
    private void goToCourseDetail(String schoolId, String expertName) {
        // Opens the course screen with an empty order number and a new Course; callers pass the
        // link's serviceType parameter as expertName.
        Intent intent = new Intent(getActivity(), NewVideoActivity.class);
        intent.putExtra("schoolId", Integer.parseInt(schoolId));
        intent.putExtra("expertName", expertName);
        intent.putExtra("orderNo", "");
        intent.putExtra("course", new Course());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    /**
     * 命运列表页
     */
    private void goToMingyunlist() {
        Intent intent = new Intent(getActivity(), InquiryStarActivity2.class);
        intent.putExtra("serviceName", "命运详批");
        // The fixed service id is put as a String here, while goToZixunList and goToZixun put
        // serviceId as an int, so the receiving screens read different extra types.
        intent.putExtra("serviceId", "47");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 命运详情
     */
    private void goToMingyun() {
        Intent intent = new Intent(getActivity(), InquiryStarActivity3.class);
        intent.putExtra("serviceName", "命运详批");
        intent.putExtra("serviceId", "47");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 概览——专家个人主页
     *
     * @param expertId
     */
    private void gotoExpertMain(String expertId, int serviceId, String serviceName) {
        Intent intent = new Intent(getActivity(), ExpertMainActivity.class);
        intent.putExtra("ExpertId", Integer.parseInt(expertId));
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", serviceName);
        // constationType is always -1 from this screen.
        intent.putExtra("constationType", -1);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 去咨询列表
     *
     * @param serviceName
     * @param serviceId
     */
    private void goToZixunList(String serviceName, int serviceId) {
        Intent intent = new Intent(getActivity(), StrengthListActivity.class);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("serviceId", serviceId);
        // Marks the list as opened from the web page.
        intent.putExtra("FROM", "H5");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 去专家咨询
     *
     * @param expertId
     * @param serviceId
     * @param serviceName
     */
    private void goToZixun(String expertId, int serviceId, String serviceName, String expertName, String from) {
        Intent intent = new Intent(getActivity(), ExpertHomeActivity.class);
        // ExpertId is parsed from the link's target_id, so a non-numeric id throws here.
        intent.putExtra("ExpertId", Integer.parseInt(expertId));
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("expertName", expertName);
        intent.putExtra("from", from);
        intent.putExtra("constationType", -1);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onClick(View v) {
        // Handles the two view ids for views that register this fragment as their click listener.
        switch (v.getId()) {
            case R.id.activity_return01:
                webView1.goBack();
                break;
            case R.id.user_icon:
                Intent cIntent = new Intent(getActivity(), PersonalCenter.class);
                getActivity().startActivity(cIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }


    }

    private void authorize() {
        // Resetting the shared code to -2 (ERR_USER_CANCEL) means weiXinEnry reports a
        // cancellation unless the WeChat response overwrites it.
        Constants.WeiXinErrCode = -2;      //测试前先清空
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value is sent with the request and returned with the response.
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * Reads the static code and auth code that the WeChat response path stored in Constants. On
     * ERR_OK it sends the code to the server with putAuthCode; any code other than cancel or
     * denied shows a failure toast that includes the code.
     */
    private void weiXinEnry() {
        switch (Constants.WeiXinErrCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(getActivity(), "用户取消", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(getActivity(), "用户拒绝授权", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_OK:
                String auth_code = Constants.WeiXinCode;
                String url = selnovio.com.mylibrary.nativeinterface.UrlIntrface.GetHost() + "pay/wap/weixin/oauth_app.ashx?memberid=" + UserUtils.getMemberId(getActivity()) + "&fr=yiqiwenhua&auth_code=" + auth_code;
                putAuthCode(url);
                break;
            default:
                String text = "登录失败:" + Constants.WeiXinCode;
                Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * put Code to Server
     **/
    public void putAuthCode(String url) {
        // Runs the request from a new thread; the callback posts the body to myHandler as
        // AUTH_CODE so that authCode runs on the handler's thread.
        if (CheckNet.isNetworkConnected(getActivity())) {
            PutAuthCodeRun run = new PutAuthCodeRun(url);
            new Thread(run).start();
        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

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
                    // The callback runs off the main thread, so the toast is posted to myHandler.
                    myHandler.post(() -> Toast.makeText(getActivity(), "登录失败，获取token异常", Toast.LENGTH_SHORT).show());//回调不在主线程
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Reads the whole body as a string on the callback thread; the string is what
                    // travels in the message bundle under "result1".
                    String s2 = response.body().string();
                    Message msg = myHandler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("result1", s2);
                    msg.what = AUTH_CODE;
                    msg.setData(bundle);
                    myHandler.sendMessage(msg);
                }
            });

        }
    }

    /**
     * Status 1 shows the success toast and anything else the failure toast, but in both cases the
     * raw JSON is forwarded to signFunction. When the reply is not valid JSON, only the toast
     * shows and the page gets no reply.
     */
    public void authCode(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            int status = obj.optInt("Status");
            System.out.println(result);
            if (status == 1) {
                Toast.makeText(getActivity(), "受权成功", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getActivity(), "受权失败", Toast.LENGTH_SHORT).show();
            }
            if (signFunction!=null){
                signFunction.onCallBack(result);
            }

        } catch (JSONException e) {
            Toast.makeText(getActivity(), "登录失败，解析token异常", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 获取支付宝签名
     */
    public void getSign() {
        // Without a network only a toast appears and signFunction is not answered.
        if (CheckNet.isNetworkConnected(getActivity())) {
            String url = selnovio.com.mylibrary.nativeinterface.UrlIntrface.GetHost() + "pay/Wap/Ali_H5/GetAlipayLoginAuthSign.ashx?memberId=" + UserUtils.getMemberId(getActivity());
            GetSignData run = new GetSignData(url);
            new Thread(run).start();
        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    class GetSignData implements Runnable {
        private String url;

        GetSignData(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            // On failure only the stack trace is printed; no message is posted, so authV2 is not
            // reached.
            selnovio.com.mylibrary.okhttp.WebServiceData.getData(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String s2 = response.body().string();
                    Message msg = myHandler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("result1", s2);
                    msg.what = GET_SING;
                    msg.setData(bundle);
                    myHandler.sendMessage(msg);
                }
            });

        }
    }

    /**
     * Made with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment; every background result re-enters through it. The codes are: 0
     * sync-login reply, 1 progress notice to the host, 2 clear isExit, 3 Alipay result, 4
     * signature reply, 5 auth-code reply.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String result = msg.getData().getString("result");
                    longinParseData(result);
                    break;
                case 1:
                    // The same notice also goes out directly from onPageStarted and 2000 ms after
                    // each onPageFinished.
                    onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
                    break;
                case 2:
                    isExit = false;
                    break;
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String authCode = authResult.getAuthCode();
                        String url = selnovio.com.mylibrary.nativeinterface.UrlIntrface.GetHost() + "pay/wap/ali_h5/oauth_app.ashx?memberId=" +
                                UserUtils.getMemberId(getActivity())
                                + "&fr=yiqiwenhua&auth_code=" + authCode;
                        // Alipay success sends its code through the same putAuthCode path as the
                        // WeChat flow.
                        putAuthCode(url);
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getActivity(),
                                "受权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case GET_SING: {
                    String result1 = msg.getData().getString("result1");
                    authV2(result1);
                    break;
                }
                case AUTH_CODE: {
                    String result1 = msg.getData().getString("result1");
                    authCode(result1);
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Takes the server's "Sign" value, appends it after '&' to the parameter string built from the
     * auth map, and runs AuthTask on a new thread. The SDK result comes back as an SDK_AUTH_FLAG
     * message. Bad JSON is only printed, and signFunction is not answered.
     */
    public void authV2(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String sign = json.optString("Sign");
            Map<String, String> authInfoMap = OrderInfoUtil2_0.buildAuthInfoMap("YOUR_ALIPAY_PID", "YOUR_ALIPAY_APP_ID", UserUtils.getMemberId(getActivity()), true);
            String authInfo = OrderInfoUtil2_0.buildOrderParam(authInfoMap) + "&" + sign;
            Runnable authRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造AuthTask 对象
                    AuthTask authTask = new AuthTask(getActivity());
                    // 调用授权接口，获取授权结果
                    Map<String, String> result = authTask.authV2(authInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_AUTH_FLAG;
                    msg.obj = result;
                    myHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread authThread = new Thread(authRunnable);
            authThread.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares the page's login state (the JSON fields memberId and syncToken) with the native one
     * and answers with a status. 0 means neither side is logged in, 2 only native, 3 both with the
     * same id, 4 both with different ids; when only the page is logged in, a server sync is
     * started that later answers 1 or 5. Any exception is printed and the page gets no reply.
     */
    private void longinSync(String url) {
        try {
            JSONObject json = new JSONObject(url);
            String memberId = json.optString("memberId");
            String syncToken = json.optString("syncToken");
            // optString returns "" for a missing key, so a missing memberId takes this branch.
            if (null == memberId || "".equals(memberId)) {//h5没有登云 id  isLanded是否登云
                LongSyncBen l = new LongSyncBen();
                if (UserUtils.isLanded(getActivity())) {//原生登云的 2
                    l.setStatus(2);
                    l.setMemberId(UserUtils.getMemberId(getActivity()));
                    l.setSyncLoginToken(UserUtils.getSyncLoginToken(getActivity()));
                    l.setSyncLoginTokenExpire(UserUtils.getSyncLoginTokenExpire(getActivity()));
                } else {
                    //原生没登云的 0
                    l.setStatus(0);
                    l.setMemberId("");
                    l.setSyncLoginToken("");
                    l.setSyncLoginTokenExpire("");
                }
                String result = new Gson().toJson(l);
                mFunction.onCallBack(result);//原生返回
            } else {
                if (UserUtils.isLanded(getActivity())) {//原生登云的
                    LongSyncBen l = new LongSyncBen();
                    // Whether the ids match (3) or not (4), the native member id and token are
                    // returned, so the native login is the one passed to the page.
                    if (memberId.equals(UserUtils.getMemberId(getActivity()))) {
                        //h5和原生 memberId 对上的 3
                        l.setStatus(3);
                        l.setMemberId(UserUtils.getMemberId(getActivity()));
                        l.setSyncLoginToken(UserUtils.getSyncLoginToken(getActivity()));
                        l.setSyncLoginTokenExpire(UserUtils.getSyncLoginTokenExpire(getActivity()));
                    } else {
                        //h5和原生 memberId 对不上的 4
                        l.setStatus(4);
                        l.setMemberId(UserUtils.getMemberId(getActivity()));
                        l.setSyncLoginToken(UserUtils.getSyncLoginToken(getActivity()));
                        l.setSyncLoginTokenExpire(UserUtils.getSyncLoginTokenExpire(getActivity()));
                    }
                    String result = new Gson().toJson(l);
                    mFunction.onCallBack(result);//原生返回
                } else {
                    //原生未登云  h签发的 1
                    MemberSyncLogin(memberId, syncToken);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Runs on the shared thread pool; the field run keeps only the most recent runnable.
     */
    private void MemberSyncLogin(String memberId, String syncToken) throws Exception {
        run = new MemberSyncLoginRun(memberId, syncToken);
        ThreadPoolManager.getsInstance().execute(run);
    }

    class MemberSyncLoginRun implements Runnable {
        private String memberId;
        private String syncToken;

        MemberSyncLoginRun(String memberId, String syncToken) {
            this.memberId = memberId;
            this.syncToken = syncToken;
        }

        public void run() {
            // A blocking web-service call on the pool thread; if it returns null, longinParseData
            // returns early and the page gets no reply.
            String wsData = WebServiceData.MemberSyncLogin(getActivity(), memberId, syncToken);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", wsData);
            msg.what = 0;
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }
    }

    private MemberSyncLoginRun run;

    /**
     * On Status 1 it saves the user as login source 5, uploads the login data, reconnects
     * messaging, posts the login-success event and answers status 1 with the new sync token. A
     * non-1 status or any exception answers status 5 with empty fields.
     */
    private void longinParseData(String json) {
        if (json == null) return;
        try {
            JSONObject json_info = new JSONObject(json);
            int status = json_info.optInt("Status");
            if (status == 1) {
                final UserBen data = (UserBen) JsonUtils.jsonToObject(json_info.toString(), new TypeToken<UserBen>() {
                }.getType());
                // Before saving, lastMemberId is set to the same member id and unionid is cleared.
                data.setLastMemberId(data.getMemberId());
                data.setUnionid("");
                UserUtils.saveUserBen(getActivity(), data, 5);
                //上传登录状态和来自于那个登录源
                Constant.upLoginData(getActivity(), data, 5);//5.原生登云的


                Constants.isDisconnect = false;
                RongyunUtil.update(data.getMemberId(), data.getName(), data.getAppavatar());
                RongyunUtil.connect(getActivity(), data.getUserToken(), "FindFragment");
                // EventBus's default posting mode delivers synchronously, and this fragment is
                // registered, so onEvent loads loginUrl for the login sync before the status 1
                // reply below is sent.
                EventBus.getDefault().post("yiqi.bazi.app.login.success.broast");//登录成功刷新我的界面

                LongSyncBen l = new LongSyncBen();
                l.setStatus(1);
                l.setMemberId(data.getMemberId());
                l.setSyncLoginToken(data.getSyncLoginToken());
                l.setSyncLoginTokenExpire(data.getSyncLoginTokenExpire());
                String result = new Gson().toJson(l);
                mFunction.onCallBack(result);//h5返回
            } else {
                LongSyncBen l = new LongSyncBen();
                //h签发的 失败的 5
                l.setStatus(5);
                l.setMemberId("");
                l.setSyncLoginToken("");
                l.setSyncLoginTokenExpire("");
                String result = new Gson().toJson(l);
                mFunction.onCallBack(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LongSyncBen l = new LongSyncBen();
            //h签发的 失败的 5
            l.setStatus(5);
            l.setMemberId("");
            l.setSyncLoginToken("");
            l.setSyncLoginTokenExpire("");
            String result = new Gson().toJson(l);
            mFunction.onCallBack(result);
        }
    }

    private CallBackFunction mFunction;

    /**
     * 保存图片
     *
     * @param url
     */
    private void downloadImage(String url) {

        try {
            JSONObject json = new JSONObject(url);
            String img = json.optString("img");
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!permissionList.isEmpty()) {
                AuthDialog authDialog = new AuthDialog(getContext()).setPermission("存储").setDesc("(用于保存图片功能)").setIconId(R.mipmap
                        .icon_auth_contacts)
                        .build();
                authDialog.setDialogCallback(new AuthDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                        ActivityCompat.requestPermissions(getActivity(), permissions, 1);
                    }
                });
                authDialog.show();
            } else {
                DonwloadSaveImg.donwloadImg(getActivity(), img);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     *
     * @param url
     */
    private void startShare(String url) {

        try {
            JSONObject json = new JSONObject(url);

            String shareType = json.optString("type");
            String to_app = json.optString("to_app");
            String title = json.optString("title");
            String descn = json.optString("descn");
            String url1 = json.optString("url");
            String img = json.optString("img");

            showShare(shareType, to_app, title, descn, url1, img);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * to_app selects the target ("weixin" chat, "weixinFriend" the circle share, "QQ"), and type
     * "img" shares only the image. Any other to_app does nothing, and in that case shareFunction
     * gets no completion event from here.
     */
    private void showShare(String type, String to_app, String title, String descn, String url, String img) {
        ShareUtils shareUtils = new ShareUtils(getActivity());
        if ("weixin".equals(to_app)) {
            if ("img".equals(type)) {
                shareUtils.share_WxFriendImage(img, 0);
            } else {
                shareUtils.share_WxFriend(title, descn, img, url, 0);
            }

        } else if ("weixinFriend".equals(to_app)) {
            if ("img".equals(type)) {
                shareUtils.share_CircleFriendImage(img, 0);
            } else {
                shareUtils.share_CircleFriend(title, descn, img, url, 0);
            }
        } else if ("QQ".equals(to_app)) {
            if ("img".equals(type)) {
                shareUtils.share_qqFriendImage(img, 0);
            } else {
                shareUtils.share_QQFriend(title, descn, img, url, 0);
            }
        }

    }

    /**
     * An empty marketPkg leaves the choice of store to the system; startActivity throws
     * ActivityNotFoundException when nothing can handle the market URI.
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        if (TextUtils.isEmpty(appPkg))
            return;

        Uri uri = Uri.parse("market://details?id=" + appPkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!TextUtils.isEmpty(marketPkg))
            intent.setPackage(marketPkg);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // 实现url拦截类
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("当前加载的url:" + url);
            // currentUrl follows the last http navigation other than the two sync pages, so
            // loginFromH5 and loginOutFromH5 can return to it.
            if (!url.equals(loginUrl) && !url.equals(loginUrl2) && url.startsWith("http")) {
                currentUrl = url;
            }
            // Every "yiqibaziapp" link ends in return true, even with a missing type or target, so
            // the WebView never tries to load it; only type "app" with a target dispatches.
            if (url.startsWith("yiqibaziapp")) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String type = uri.getQueryParameter("type");
                    String target = uri.getQueryParameter("target");
                    String targetId = uri.getQueryParameter("target_id");
                    if (type != null && "app".equals(type)) {
                        if (target != null) {
                            if ("Lamp".equals(target)) {//祈福点灯
                                Intent intent = new Intent(getActivity(), SishingLampMainActivity.class);
                                intent.putExtra("isNeedShowTip", false);
                                startActivity(intent);
                                getActivity().overridePendingTransition(
                                        R.anim.push_left_in,
                                        R.anim.day_push_left_out);
                                return true;
                            } else if ("Share".equals(target)) {//话题分享
                                String description = uri.getQueryParameter("description");
                                String share_url = uri.getQueryParameter("url");
                                ShareUtils shareUtils = new ShareUtils(getActivity());
                                // The share dialog uses the app name as its title, with the
                                // description and URL taken from the link.
                                String title = getString(R.string.app_name);
                                shareUtils.showShareDialog(title, description, share_url);
                                return true;
                            } else if ("zixun_expert".equals(target)) {//单对单咨询
                                String uMeng = uri.getQueryParameter("uMeng");
                                // The analytics event name is the link's uMeng value plus a fixed
                                // suffix; a missing uMeng gives the prefix "null".
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_zixun_click");
                                System.out.println("-----------------" + uMeng + "_to_zixun_click");

                                // Integer.parseInt throws when serviceId is missing or not
                                // numeric.
                                int serviceId = Integer.parseInt(uri.getQueryParameter("serviceId"));
                                String serviceName = uri.getQueryParameter("serviceType");
                                String expertName = uri.getQueryParameter("expertName");
                                goToZixun(targetId, serviceId, serviceName, expertName, uMeng);

                                return true;
                            } else if ("zixun_list".equals(target)) {//单对单咨询列表
                                String uMeng = uri.getQueryParameter("uMeng");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_zixun_list_click");
                                System.out.println("-----------------" + uMeng + "_to_zixun_list_click");

                                int serviceId = Integer.parseInt(uri.getQueryParameter("serviceId"));
                                String serviceName = uri.getQueryParameter("serviceType");
                                goToZixunList(serviceName, serviceId);

                                return true;
                            } else if ("expert_main".equals(target)) {//专家主页
                                String uMeng = uri.getQueryParameter("uMeng");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_expert_main_click");
                                System.out.println("-----------------" + uMeng + "_to_expert_main_click");

                                int serviceId = Integer.parseInt(uri.getQueryParameter("serviceId"));
                                String serviceName = uri.getQueryParameter("serviceType");
                                gotoExpertMain(targetId, serviceId, serviceName);

                                return true;
                            } else if ("mingyunxiangpi_list".equals(target)) {//命运详批列表
                                String uMeng = uri.getQueryParameter("uMeng");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_mingyun_list_click");
                                System.out.println("-----------------" + uMeng + "_to_mingyun_list_click");

                                // This branch and the next two do not return inside; they fall
                                // through to the shared return true below with the same effect.
                                goToMingyunlist();
                            } else if ("mingyunxiangpi".equals(target)) {//跳转到命运详批
                                String uMeng = uri.getQueryParameter("uMeng");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_mingyunxiangpi_click");
                                System.out.println("-----------------" + uMeng + "_to_mingyunxiangpi_click");
                                goToMingyun();
                            } else if ("course_main".equals(target)) {//课程
                                String uMeng = uri.getQueryParameter("uMeng");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_home_course_click");
                                System.out.println("-----------------" + uMeng + "_to_home_course_click");
                                // Course-main only posts an EventBus string for whichever
                                // component handles it and opens no screen here.
                                EventBus.getDefault().post("com.talvirio.yiwendashi.ui.home.COURSE");

                            } else if ("course_detail".equals(target)) {//课程详情
                                String uMeng = uri.getQueryParameter("uMeng");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_course_detail_click");
                                System.out.println("-----------------" + uMeng + "_to_course_detail_click");
                                String expertName = uri.getQueryParameter("serviceType");
                                goToCourseDetail(targetId, expertName);
                                return true;
                            } else if ("expert_interview".equals(target)) {//专家采访
                                String uMeng = uri.getQueryParameter("uMeng");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_expert_interview_click");
                                System.out.println("-----------------" + uMeng + "_to_expert_interview_click");
                                goToExpertInterview(targetId);
                                return true;
                            } else if ("login".equals(target)) {//登录
                                gotoLogin();
                                return true;
                            } else if ("dongtai".equals(target)) {//动态列表
                                String uMeng = uri.getQueryParameter("uMeng");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_dongtai_list_click");
                                System.out.println("-----------------" + uMeng + "_to_dongtai_list_click");
                                goToDongtaiList();
                                return true;
                            } else if ("dongtai_detail".equals(target)) {
                                String uMeng = uri.getQueryParameter("uMeng");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_dongtai_detail_click");
                                System.out.println("-----------------" + uMeng + "_to_dongtai_detail_click");
                                goToDongtaiDetail(Integer.parseInt(targetId));
                                return true;
                            } else if ("free_fast_test".equals(target)) {
                                String uMeng = uri.getQueryParameter("uMeng");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_free_fast_test_click");
                                System.out.println("-----------------" + uMeng + "_to_free_fast_test_click");
                                goToFreeFastTest();
                                return true;
                            } else if ("toll_fast_test".equals(target)) {//付费闪测
                                String uMeng = uri.getQueryParameter("uMeng");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_toll_fast_test_click");
                                System.out.println("-----------------" + uMeng + "_to_toll_fast_test_click");
                                goToTollFastTest();
                                return true;
                            } else if ("free_fast_test_detail".equals(target)) {//免费闪测详情
                                String uMeng = uri.getQueryParameter("uMeng");
                                String expertId = uri.getQueryParameter("expertId");
                                String expertName = uri.getQueryParameter("expertName");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_free_fast_test_detail_click");
                                System.out.println("-----------------" + uMeng + "_to_free_fast_test_detail_click");
                                // expertId comes from its own query parameter, while the order
                                // value is taken from target_id.
                                goToFreeFastTestDetail(targetId, Integer.parseInt(expertId));
                                return true;
                            } else if ("dongtai_collect".equals(target)) {//动态收藏列表
                                String uMeng = uri.getQueryParameter("uMeng");
                                MobclickAgent.onEvent(getActivity(), uMeng + "_to_dongtai_collect_click");
                                System.out.println("-----------------" + uMeng + "_to_dongtai_collect_click");
                                gotoMyDongtaiCollect();
                                return true;
                            } else {
                                // Any target not listed above is passed to Constant.openByActivity
                                // with the source "h5".
                                Constant.openByActivity(getActivity(), target, targetId, "h5");
                            }
                        }
                    }
                }
                return true;
            }

            // Other schemes are opened by an external app. If none resolves, the exception is
            // swallowed and the method still returns true at the end, so the WebView does not load
            // the URL.
            if (!(url.startsWith("http") || url.startsWith("yy://") || url.startsWith("file:"))) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    e.getMessage();
                }
            } else if (null != startUrl && startUrl.equals(url)) {
                Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
                if (view.getUrl() != null) {
                    additionalHttpHeaders.put("Referer", view.getUrl());
                }
                view.loadUrl(url, additionalHttpHeaders);
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Updated on every finished page, before the sync checks below.
            startUrl = url;
            super.onPageFinished(view, url);
            Message msg = myHandler.obtainMessage();
            msg.what = 1;
            // Notifies the host 2000 ms after each finished page.
            myHandler.sendMessageDelayed(msg, 2000);

            LogUtils.e("status:" + status);
            // The login sync uses two steps. onEvent sets type and status 0 and loads loginUrl.
            // When it finishes, status becomes 1 and the page's successLogin or Logout handler is
            // called, and its callback loads loginUrl2. When that finishes with status 1, the same
            // handler runs there, and its callback reloads webUil and resets type to "" and status
            // to 0.
            if (url.equals(loginUrl) && !StringUtils.isEmpty(type) && status == 0) {
                // Raised before the bridge call, so another finish of loginUrl during the same
                // sync does not call the handler again.
                status++;
                if ("login_in".equals(type)) {
                    NativeToH5LoginBean login = new NativeToH5LoginBean(UserUtils.getUserName(getContext()), UserUtils.getMemberId(getContext()));
                    webView1.callHandler("successLogin", FastJsonUtils.convertObjectToJSON(login), new CallBackFunction() {
                        @Override
                        public void onCallBack(String s) {
                            LogUtils.e("h5返回数据1：" + s);
                            webView1.loadUrl(loginUrl2);
                        }
                    });
                } else {
                    webView1.callHandler("Logout", "", new CallBackFunction() {
                        @Override
                        public void onCallBack(String s) {
                            LogUtils.e("h5返回数据1：" + s);
                            webView1.loadUrl(loginUrl2);
                        }
                    });
                }
            } else if (url.equals(loginUrl2) && !StringUtils.isEmpty(type) && status == 1) {
                if ("login_in".equals(type)) {
                    NativeToH5LoginBean login = new NativeToH5LoginBean(UserUtils.getUserName(getContext()), UserUtils.getMemberId(getContext()));
                    webView1.callHandler("successLogin", FastJsonUtils.convertObjectToJSON(login), new CallBackFunction() {
                        @Override
                        public void onCallBack(String s) {
                            LogUtils.e("h5返回数据2：" + s);
                            webView1.loadUrl(webUil);
                            type = "";
                            status = 0;
                        }
                    });
                } else {
                    webView1.callHandler("Logout", "", new CallBackFunction() {
                        @Override
                        public void onCallBack(String s) {
                            LogUtils.e("h5返回数据2：" + s);
                            webView1.loadUrl(webUil);
                            type = "";
                            status = 0;
                        }
                    });
                }
            }


            // Clearing history on the home page makes canGoBack false, so the sync pages are not
            // reachable with back, and webviewBack hands control to the activity.
            if (url.equals(webUil)) {
                webView1.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Sends the same host notice that message 1 sends.
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    String currentUrl = "";

    /**
     * For the host activity: navigates WebView history when there is any, otherwise calls the
     * activity's onBackPressed.
     */
    public void webviewBack() {
        if (webView1 != null) {
            if (webView1.canGoBack()) {
                webView1.goBack();
            } else {
                getActivity().onBackPressed();
            }
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Forwards to the host listener saved in onAttach; does nothing before attach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; otherwise attaching
        // throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    // 选择图片
    public void pickFile() {

        // Request code 1 is the branch of onActivityResult that delivers the chosen image to
        // mUploadMessage.
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");
        startActivityForResult(chooserIntent, 1);
    }

    public void upData(int qrcodeStatus, int memberId, int index) {
    }

    /**
     * Every download is handed to ACTION_VIEW; any exception, including a missing handler, is only
     * printed.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK and RESULT_CANCELED go on to the request-code switch; other result codes
        // return at once.
        switch (resultCode) {
            case Activity.RESULT_OK:
            case Activity.RESULT_CANCELED:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case FILE_SELECT_CODE:
                Uri result = intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                break;
            case 1:
                if (null == mUploadMessage) {
                    return;
                }
                // A canceled pick or a null intent delivers null, which still completes the
                // pending upload and lets the page start a new one.
                Uri result2 = intent == null || resultCode != Activity.RESULT_OK ? null : intent
                        .getData();
                mUploadMessage.onReceiveValue(result2);
                // Cleared so that the next openFileChooser starts with no stale callback.
                mUploadMessage = null;

                break;
        }


    }
    private   void goToFreeFastTest(){}  //     点击免费闪测
    private void goToFreeFastTestDetail(String orderNo,int expertId){}
    private void goToTollFastTest(){}//     点击付费闪测

    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof String) {
            if ("com.talvirio.calendar.share_Complete".equals(event)) {
                ShareStatus l=new ShareStatus();
                l.setStatus(Constants.ShareCompleteType);
                String result = new Gson().toJson(l);
                shareFunction.onCallBack(result);//原生返回
            } else if ("yiqi.bazi.weixin_auto".equals(event)) {
                weiXinEnry();
            } else if ("yiqi.bazi.loginOut_app".equals(event)) {
                type = "login_out";
                status = 0;
                webView1.loadUrl(loginUrl);
            } else if ("yiqi.bazi.app.login.success.broast".equals(event)) {
                type = "login_in";
                status = 0;
                webView1.loadUrl(loginUrl);
            }
        }
    }

    /**
     * State for the login sync: type is "login_in", "login_out" or "" when idle, and status is 0
     * before loginUrl is handled and 1 before loginUrl2.
     */
    String type = "";
    int status = 0;
    /**
     * The two pages that receive the login state in order during a sync, before webUil is
     * reloaded.
     */
    String loginUrl = "https://m.app.example/juhe/mine.html";
    String loginUrl2 = "https://wap.partner.example/Home/uCenter.html";

    /**
     * Calls Logout right after loadUrl, without waiting for the page to finish. Its callback loads
     * loginUrl2 and calls Logout again, and the last callback returns to currentUrl when it is not
     * empty.
     */
    private void loginOutFromH5() {

        LogUtils.e("退出web登录");
        webView1.loadUrl(loginUrl);
        webView1.callHandler("Logout", "", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
                LogUtils.e("h5返回数据：" + s);
                webView1.loadUrl(loginUrl2);
                webView1.callHandler("Logout", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String s) {
                        LogUtils.e("h5返回数据：" + s);
                        if (!StringUtils.isEmpty(currentUrl)) {
                            webView1.loadUrl(currentUrl);
                        }

                    }
                });
            }
        });
    }

    /**
     * Same chain as loginOutFromH5, but it sends successLogin with the current user name and
     * member id to each page before going back to currentUrl.
     */
    private void loginFromH5() {
        LogUtils.e("successLogin");
        webView1.loadUrl(loginUrl);
        NativeToH5LoginBean login = new NativeToH5LoginBean(UserUtils.getUserName(getContext()), UserUtils.getMemberId(getContext()));
        webView1.callHandler("successLogin", FastJsonUtils.convertObjectToJSON(login), new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
                LogUtils.e("h5返回数据：" + s);
                webView1.loadUrl(loginUrl2);

                NativeToH5LoginBean login = new NativeToH5LoginBean(UserUtils.getUserName(getContext()), UserUtils.getMemberId(getContext()));
                webView1.callHandler("successLogin", FastJsonUtils.convertObjectToJSON(login), new CallBackFunction() {
                    @Override
                    public void onCallBack(String s) {
                        LogUtils.e("h5返回数据：" + s);
                        if (!StringUtils.isEmpty(currentUrl)) {
                            webView1.loadUrl(currentUrl);
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate; events posted after this do not reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
