/*
 * Runs the splash screen. On first run it shows a consent dialog for the user agreement and
 * privacy terms. Otherwise it shows an optional promo image, wipes caches after a version change
 * and starts background data refreshes. Deep-link values from a VIEW intent are read first into
 * fields (openType, eventType, target_id, share text), which later go as extras to the next
 * screen. Navigation starts from a four-second delayed handler message, from consent, or from taps
 * on the skip text or promo button. The timed and consent paths send device data to the init
 * endpoint, and its reply chooses between phone binding and firstStart; the tap paths call
 * firstStart directly.
 */
package yiqi.bazi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;
import me.goldze.mvvmhabit.utils.KLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.base.Constants;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.database.FateDataManage;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.user.login.EightWordActivity;
import yiqi.bazi.ui.user.login.OnekeyBind;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.GlideUtils;
import yiqi.bazi.utils.QiFuUtils;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.ben.DeviceInfo;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class Launch extends AppCompatActivity {

    /**
     * Delay in milliseconds before the handler message that moves past the splash screen on its
     * own; 4000 means four seconds.
     */
    static final int sleepTime = 4000;

    private ImageView launch_image, iv_fore;
    private TextView launch_start;
    /**
     * 0 lets the delayed message continue to the next screen. The promo button sets it to 1, so
     * the timer does nothing once the user has tapped through.
     */
    private int startIndex = 0;
    /**
     * Guard for lStartActivity. It is cleared on the first call, so the init request and
     * navigation run at most once through that method, whether the call comes from the timer or
     * the consent dialog.
     */
    private boolean isStartActivity = true;

    private boolean isRun = false;
    /**
     * Set only from a promo tap whose Type Constant.openByMainActivity does not map (it returns
     * -1); forwarded as the dumpType and dumpTypeValue extras.
     */
    private String dumpType = "";
    private String dumpTypeValue = "";
    /**
     * Destination code handed to MainCardActivity. It stays 0 unless a deep link or promo tap sets
     * it; 4 marks a share link whose description and url are also forwarded.
     */
    private int openType = 0;

    /**
     * Filled by getActionUrl from a deep link or by a promo tap; eventType records which source it
     * came from ("h5" or "Launch").
     */
    private String eventType, target_id, description, url;

    /**
     * Subscription of the init request, kept so onDestroy can dispose it and stop callbacks
     * reaching a finished activity.
     */
    Disposable disposable;
    private boolean isShowdialog;

    /**
     * Starts the splash screen from any Context. FLAG_ACTIVITY_NEW_TASK allows a non-activity
     * caller, and FLAG_ACTIVITY_CLEAR_TOP drops activities above an existing instance.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, Launch.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * 如果activity已在运行，从launcher重新启动时首先finish自己
         */
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The window feature and fullscreen flags are set before setContentView, because the
        // platform requires features to be requested before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.launch);

        ActivityManager.getInstance().addActivity(this);
        launch_image = (ImageView) findViewById(R.id.launch_image);
        iv_fore = (ImageView)findViewById(R.id.iv_fore);
        launch_image.setImageResource(R.drawable.launching);

        // getActionUrl runs before infoContent so the deep-link values are in place; a later promo
        // tap can still overwrite openType, eventType and target_id.
        getActionUrl();
        infoContent();
    }

    /**
     * Branches on the stored consent flag. Without it, only the dialog is shown and its agree
     * button continues startup. With it, the promo, cache, timer and data-refresh setup below
     * runs.
     */
    private void infoContent() {
        boolean userXieyiNew = SharedPreferencesUtil.getBoolean(this, "user_xieyi_new", false);
        if (!userXieyiNew){
            showXieyiDialog();
        }else {
            launch_start = (TextView) findViewById(R.id.launch_start);

            // AdvertisementOpening holds a JSON array of promo entries. Each entry inside its
            // StartTime–EndTime window (checked by TimeUtil.isEffectiv) updates the views, so when
            // several are in effect the last one wins. A malformed string is caught below and
            // leaves the default launch image.
            String advertisementOpening = SharedPreferencesUtil.getString(this, "AdvertisementOpening");
            if (advertisementOpening != null) {
                try {
                    if (advertisementOpening.length() > 0) {
                        JSONArray array = new JSONArray(advertisementOpening);

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.optJSONObject(i);
                            String startTime = jsonObject.optString("StartTime");
                            String endTime = jsonObject.optString("EndTime");
                            if (TimeUtil.isEffectiv(startTime, endTime)) {
                                String btnImageUrl = jsonObject.optString("BtnImageUrl");
                                String imgUrl = jsonObject.optString("ImageUrl");
                                final String imgUrl2 = jsonObject.optString("ImageUrl2");
                                final String type = jsonObject.optString("Type");
                                final String linkUrl = jsonObject.optString("LinkUrl");

                                // The promo button is shown only when BtnImageUrl is set, and gets
                                // a click handler only when Type is also set.
                                iv_fore.setVisibility(StringUtils.isEmpty(btnImageUrl) ? View.GONE:View.VISIBLE);

                                if (!StringUtils.isEmpty(btnImageUrl)){
                                    GlideUtils.loadImageView(this,btnImageUrl,iv_fore);

                                    if (!StringUtils.isEmpty(type)){
                                        iv_fore.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                MobclickAgent.onEvent(Launch.this,"Launch_imageOnClick");
                                                startIndex = 1;

                                                // A Link type opens the URL in WebViewActivity and
                                                // stops there, skipping the init request and
                                                // firstStart. Any other type is mapped to an
                                                // openType and continues through firstStart;
                                                // unmapped types (-1) are stored in dumpType and
                                                // dumpTypeValue instead.
                                                if("Link".equals(type)) {
                                                    Intent intent = new Intent(Launch.this, WebViewActivity.class);
                                                    intent.putExtra("open_type", 1);
                                                    intent.putExtra("url_str", linkUrl);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                                    finish();
                                                }
                                                else{
                                                    openType = Constant.openByMainActivity(type);
                                                    if(openType == -1){
                                                        dumpType = type;
                                                        dumpTypeValue = linkUrl;
                                                    }
                                                    eventType = "Launch";
                                                    target_id = linkUrl;
                                                    firstStart();
                                                }
                                            }
                                        });
                                    }


                                }

                                // On screen type 1, the alternate ImageUrl2 replaces ImageUrl when
                                // it is non-empty.
                                if (DeviceUtils.getScreenType(this) == 1 && (imgUrl2 != null && imgUrl2.length() > 0))
                                    imgUrl = imgUrl2;

                                // With an image URL, the skip text is shown and the bundled
                                // launching drawable covers loading, empty and failed loads.
                                // Without one, the skip text is hidden and only the bundled
                                // drawable is shown.
                                if (ImageLoader.getInstance() != null) {
                                    if (imgUrl != null && imgUrl.length() > 0) {
                                        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.launching) // 设置图片下载期间显示的图片
                                                .showImageForEmptyUri(R.drawable.launching) // 设置图片Uri为空或是错误的时候显示的图片
                                                .showImageOnFail(R.drawable.launching) // 设置图片加载或解码过程中发生错误显示的图片
                                                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                                                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                                                .build(); // 创建配置过得DisplayImageOption对象

                                        ImageLoader.getInstance().displayImage(imgUrl, launch_image, options);
                                        launch_start.setVisibility(View.VISIBLE);
                                    } else {
                                        launch_start.setVisibility(View.GONE);
                                        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.launching, launch_image);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            infoUMLog();

            // isCache is reset to false on every launch that gets past consent.
            SharedPreferences sharedPreferences = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("isCache", false).commit();

            // appCache keeps one boolean per version name. After an update changes the version
            // name, the first start finds no key for it, clears the cache database and fate data,
            // and writes the key as true, so later starts of that version skip the wipe.
            SharedPreferences sharedPreferences2 = getSharedPreferences("appCache", Context.MODE_PRIVATE);
            String appVersion = AppUtils.getAppVersionName();
            boolean cache = sharedPreferences2.getBoolean(appVersion, false);
            if (!cache) {
                CacheDBManage cacheDBManage = new CacheDBManage(this);
                cacheDBManage.deleteAll();
                sharedPreferences2.edit().putBoolean(appVersion, true).commit();

                FateDataManage fateDataManage = new FateDataManage(this);
                fateDataManage.deleteAll();
                fateDataManage.closeDb();
            }

            // Posts what = 1 with the four-second delay; handleMessage continues only if
            // startIndex is still 0. Tapping the skip text removes the pending message and calls
            // firstStart directly, bypassing lStartActivity and the init request.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessageDelayed(msg, sleepTime);
            startIndex = 0;
            launch_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.removeMessages(1);
                    firstStart();
                }
            });

            /**获取贵人数据*/
            getRuiRenData();
            /**获取 道教-线上祈福 - 香枝数据*/
            getIncenseData();
        }

    }

    private void infoUMLog() {
        // Enables analytics SDK logging and records the OpenLaunch event. The consent path calls
        // it too, because that path skips infoContent's setup.
        UMConfigure.setLogEnabled(true);
        MobclickAgent.onEvent(this, "OpenLaunch");
    }

    /**
     * Handles only what == 1. Returning false lets the Handler's own handleMessage run as well,
     * which does nothing here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (startIndex == 0) {
                    lStartActivity();
                }
            }
            return false;
        }
    });

    /**
     * 展示用户协议和隐私条款 dilog
     */
    private void showXieyiDialog() {
        try {
            // appName and the two links depend on IsPass. When IsPass is false, fixed
            // company-level texts and links are used. When it is true, the stored AgreementLink
            // and PrivacyLink are used, each falling back to a fixed link when null or empty.
            String appName = "示例应用" ;
            boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
            String agreementLink = SharedPreferencesUtil.getString(this, "AgreementLink");
            String privacyLink = SharedPreferencesUtil.getString(this, "PrivacyLink");

            if(!isPass) {
                appName = "示例公司";
                agreementLink = "https://m.app.example/agreement/company/Policy.html";
                privacyLink = "https://m.app.example/agreement/company/Privacy.html";
            }
            else {
                if (agreementLink == null || "".equals(agreementLink)) {
                    agreementLink = "https://m.app.example/agreement/app/Policy.html";
                }

                if (privacyLink == null || "".equals(privacyLink)) {
                    privacyLink = "https://m.app.example/agreement/app/Privacy.html";
                }
            }

            String xieyi = "欢迎您使用" + appName + "！" +
                    "我们非常重视您的个人信息和隐私保护，我们会竭尽全力保护您的隐私。为了帮助您了解相关权利，请认真阅读《用户协议》及《隐私条款》，" +
                    "若您年龄低于18周岁属于未成年人，请务必征得监护人的明示同意再使用本应用。当您点击同意时，可以开始使用我们的服务。";
            SpannableString spannableString = new SpannableString(xieyi);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFA317"));
            // Offsets count chars of xieyi: 5 (welcome) + 4 (appName) + 1 (！) + 18 + 14 + 12 + 5
            // (请认真阅读) = 59. So 59–65 covers the six chars of 《用户协议》, 65 is 及, and 66–72 covers
            // 《隐私条款》. Both appName literals are four chars long; changing the text or the name
            // length shifts these spans.
            spannableString.setSpan(colorSpan1,59,65, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            final String finalAgreementLink = agreementLink;
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Launch.this, XeiYiWebViewActivity.class);
                    intent.putExtra("url_str", finalAgreementLink);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            };
            // The clickable span shares the coloured range and opens the link in
            // XeiYiWebViewActivity without dismissing the dialog.
            spannableString.setSpan(clickableSpan1,59,65, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFA317"));
            spannableString.setSpan(colorSpan2,66,72, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            final String finalPrivacyLink = privacyLink;
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Launch.this, XeiYiWebViewActivity.class);
                    intent.putExtra("url_str", finalPrivacyLink);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            };
            spannableString.setSpan(clickableSpan2,66,72, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            isShowdialog = true;
            //弹出用户协议提示框
            DialogUtils.showPromptDialog(Launch.this, "温馨提示",
                    spannableString, "同意", "不同意并退出", false, new DialogUtils.MyDialogInterface() {
                        @Override
                        public void determine(Dialog dialog) {
                            // Agreeing stores consent and isShowUserSelectType, then initialises
                            // the SDKs through the application and continues via lStartActivity.
                            // isShowUserSelectType later routes users with isPass to
                            // MainCardActivity. This launch skips the promo, timer, cache wipe and
                            // data refresh that infoContent runs once consent is stored.
                            SharedPreferencesUtil.putBoolean(Launch.this,"user_xieyi_new",true);
                            SharedPreferencesUtil.putBoolean(Launch.this,"isShowUserSelectType",true);
                            dialog.dismiss();
                            SelnoVioApplication.getInstance().SDKInfo();
                            infoUMLog();
                            lStartActivity();
                        }

                        @Override
                        public void cancel(Dialog dialog) {
                            // Declining closes the dialog and finishes the activity without
                            // storing anything, so the dialog appears again on the next launch.
                            dialog.dismiss();
                            finish();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e(e.toString());
        }


    }


    /**
     * Reads the query of a VIEW intent's URI. target_id is taken whenever a URI is present, but
     * openType and eventType are set only when type is app and target exists. For example,
     * ?type=app&target=Share&description=d&url=u gives openType 4 with description d and url u;
     * any other target is mapped by Constant.openByMainActivity.
     */
    private void getActionUrl() {
        Intent intend = getIntent();
        if (Intent.ACTION_VIEW.equals(intend.getAction())) {
            Uri uri = intend.getData();
            if (uri != null) {
                String type = uri.getQueryParameter("type");
                String target = uri.getQueryParameter("target");
                target_id = uri.getQueryParameter("target_id");
                if(type != null && "app".equals(type) && target != null) {
                    if("Share".equals(target)){
                        openType = 4;
                        /**分享内容*/
                        description = uri.getQueryParameter("description");
                        /**分享具体链接*/
                        url = uri.getQueryParameter("url");
                    }
                    else {
                        openType = Constant.openByMainActivity(target);
                    }
                    eventType = "h5";
                }
            }
        }
    }

    private void lStartActivity() {
        if (isStartActivity) {
            isStartActivity = false;
            openMainActivity();
        }
    }

    /**
     * 跳转到主页面
     */
    private void openMainActivity() {
        initRequest();
    }

    /**
     * 首次启动：已登录则检查八字信息和手机号，未登录则进入登录注册页
     */
    private void firstStart(){
        // Only while SPUtil's first-start flag is set does this take the login and profile checks.
        // The flag is cleared at once, so later calls go straight to openMainNext.
        if (SPUtil.getFirstStart()) {
            SPUtil.setFirstStart(false);
            if (UserUtils.isLanded(this)){
                    String s = UserUtils.getUserstring(this);
                    // The stored user string is compared from its first '|' onward against a fixed
                    // literal. For example, "a|男|公历|1980|6|15|12|0|否" yields
                    // "|男|公历|1980|6|15|12|0|否", which matches and leads to EightWordActivity. An
                    // empty string or a missing mobile number leads there too.
                    String substring = StringUtils.isEmpty(s) || s.indexOf('|') < 0 ? "" : s.substring(s.indexOf('|'));

                    if ((StringUtils.isEmpty(s) || "|男|公历|1980|6|15|12|0|否".equals(substring)) || StringUtils.isEmpty(UserUtils.getMobile(this))) {
                        EightWordActivity.start(this, "", "", "", StringUtils.isEmpty(UserUtils.getMobile(this)), true, false);
                    } else {
                        openMainNext();
                    }
                finish();
            }else {
                QuickLoginRegActivity.start(this,true);
            }
        } else {
            openMainNext();
            finish();
        }
    }

    private void openMainNext(){
        // Three destinations. With isPass and isShowUserSelectType, MainCardActivity receives the
        // deep-link or promo extras; with isPass alone, UserSelection; otherwise MainActivity.
        // Every branch finishes this activity.
        if(UserUtils.isPass(this)) {
            if (SharedPreferencesUtil.getBoolean(Launch.this, "isShowUserSelectType", false)) {
                Intent intent = new Intent();
                intent.setClass(this, MainCardActivity.class);
                intent.putExtra("openType", openType);
                intent.putExtra("EventType", eventType);
                intent.putExtra("dumpType", dumpType);
                intent.putExtra("dumpTypeValue", dumpTypeValue);
                // Share text and url are forwarded only for openType 4, and openTypeValue only
                // when target_id is non-empty.
                if(openType == 4){
                    intent.putExtra("share_description",description);
                    intent.putExtra("share_url",url);
                }
                if (target_id != null && target_id.length() > 0) {
                    intent.putExtra("openTypeValue", target_id);
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(this, UserSelection.class);
                startActivity(intent);
            }
        }
        else {
            MainActivity.start(this);
        }
        finish();
    }

    /**
     * 验证一下数据的更新（for: 贵人 ）
     */
    private void getRuiRenData(){
        QiFuUtils qiFuUtils = new QiFuUtils(this);
        // Refreshes when no local data exists yet or when dao_jiao_up_data is true. That flag
        // defaults to true when unset, so a fresh install always refreshes.
        boolean isDataToGuiRen = qiFuUtils.getIsDataToGuiRen();
        boolean isDaoUp = SharedPreferencesUtil.getBoolean(this, "dao_jiao_up_data", true);
        if (!isDataToGuiRen || isDaoUp)
            qiFuUtils.getGuiRen();
    }

    /**
     * 验证一下数据的更新（for: 香枝 ）
     */

    private void getIncenseData(){
        QiFuUtils qiFuUtils = new QiFuUtils(this);
        boolean isDataToIncense = qiFuUtils.getIsDataToIncense();
        // Same rule as getRuiRenData, applied to the incense data.
        boolean isDaoUp = SharedPreferencesUtil.getBoolean(this, "dao_jiao_up_data", true);
        System.out.println("香枝: "+isDataToIncense);
        if (!isDataToIncense || isDaoUp)
            qiFuUtils.getIncense();

    }


    /**
     * Builds the init request parameters. The device fields and the fixed label value are
     * AES-encrypted with the master password. The member, version, market and fr codes and the key
     * are put as their helpers return them.
     */
    private void initRequest() {

        Map<String, String> params = new HashMap<>();

        DeviceInfo deviceInfo = DeviceUtils.getDeviceInfo(this);

        String imei = AESEncryption.encrypt(deviceInfo.getImei(), UrlIntrface.GetMasterPassword());
        String brand = AESEncryption.encrypt(deviceInfo.getBrand(), UrlIntrface.GetMasterPassword());
        String model = AESEncryption.encrypt(deviceInfo.getModel(), UrlIntrface.GetMasterPassword());
        String sdk = AESEncryption.encrypt(deviceInfo.getSdk()+"", UrlIntrface.GetMasterPassword());
        String labelId = AESEncryption.encrypt("0", UrlIntrface.GetMasterPassword());
        String systemVersion = AESEncryption.encrypt(deviceInfo.getSystemVersion(), UrlIntrface.GetMasterPassword());

        params.put("imei",imei);
        params.put("brand",brand);
        params.put("model",model);
        params.put("sdk",sdk);
        params.put("systemVersion",systemVersion);

        params.put("memberId",WebServiceData.getMemberIdCode(this));
        params.put("version",WebServiceData.getVersionCode(this));
        params.put("market",WebServiceData.getMarketCode(this));
        params.put("memberLabelId",labelId);
        params.put("fr",WebServiceData.getFRNameCode(this));

        params.put("key",UrlIntrface.GetKey());

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("加密后参数:");

        for (Map.Entry<String, String> entry : params.entrySet()) {
            // 不在日志中输出接口密钥
            String value = "key".equals(entry.getKey()) ? "***" : entry.getValue();
            stringBuilder.append("\n"+entry.getKey() + ":" + value);
        }

        KLog.e(stringBuilder.toString());

        // The request runs on the io scheduler and reports on the main thread, so the callbacks
        // can start activities directly.
        ApiHelper.getAndroidApi()
                .init(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Launch.this.disposable = disposable;
                    }
                })
                .subscribe(new StringObserver() {

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request still continues with firstStart, so startup does not
                        // stop on network errors; a short toast reports the failure.
                        LogUtils.e("初始化异常:" + errorMsg);
                        ToastUtils.showShort("网络异常");
                        firstStart();
                    }

                    @Override
                    protected void onSuccess(String result) {
                        // The raw reply is saved before parsing. A logged-in user whose
                        // MemberMobile is empty, or whose MemberMobileIsEffective is below 1 (a
                        // missing value counts as 0), is sent to OnekeyBind. Otherwise, and on a
                        // JSON error, startup continues through firstStart.
                        Constants.saveInitData(Launch.this,result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String memberMobile = jsonObject.optString("MemberMobile", "");
                            int memberMobileIsEffective = jsonObject.optInt("MemberMobileIsEffective", 0);
                            if(UserUtils.isLanded(Launch.this) && (StringUtils.isEmpty(memberMobile) || memberMobileIsEffective < 1)){
                                OnekeyBind.start(Launch.this,false,true);
                                Launch.this.finish();
                            }else {
                                firstStart();
                            }
                        } catch (JSONException e) {
                            firstStart();
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired: onResume starts and onPause ends the same page name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("启动页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("启动页");
    }

    @Override
    protected void onDestroy() {
       // Disposing the request and clearing all handler messages stops the init callbacks and the
       // delayed start from acting after the activity is destroyed.
       if (disposable != null)
           disposable.dispose();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        // Every call resets the resources to a default Configuration, so system font scaling does
        // not change this screen's text and layout.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
